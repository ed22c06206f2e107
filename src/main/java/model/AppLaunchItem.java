package model;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

/**
 * How often an app was launched in a period: in the foreground (opened by the user) and in the
 * background (started by the system or other apps). count and launchCount hold the sum.
 */
public class AppLaunchItem {
    public final String packageName;
    public final String appName;
    public final int foregroundCount;
    public final int backgroundCount;
    public final int count;
    public final int launchCount;

    public AppLaunchItem(String packageName, String appName, int foregroundCount, int backgroundCount) {
        this.packageName = packageName;
        this.appName = appName == null ? packageName : appName;
        this.foregroundCount = foregroundCount;
        this.backgroundCount = backgroundCount;
        this.count = foregroundCount + backgroundCount;
        this.launchCount = this.count;
    }

    /** Same app, same counts. */
    public static class AppLaunchItemDiff extends DiffUtil.ItemCallback<AppLaunchItem> {
        @Override
        public boolean areItemsTheSame(@NonNull AppLaunchItem oldItem, @NonNull AppLaunchItem newItem) {
            return Objects.equals(oldItem.packageName, newItem.packageName);
        }

        @Override
        public boolean areContentsTheSame(@NonNull AppLaunchItem oldItem, @NonNull AppLaunchItem newItem) {
            return oldItem.foregroundCount == newItem.foregroundCount && oldItem.backgroundCount == newItem.backgroundCount
                    && Objects.equals(oldItem.appName, newItem.appName);
        }
    }
}
