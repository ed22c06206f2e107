package model;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

/**
 * Foreground (screen) time of one app in a period, in milliseconds.
 */
public class AppUsageRecord {
    public final String appName;
    public final String packageName;
    public long usageTime;

    public AppUsageRecord(String appName, String packageName, long usageTime) {
        this.appName = appName == null ? packageName : appName;
        this.packageName = packageName;
        this.usageTime = usageTime;
    }

    /** Same app, same time. */
    public static class Diff extends DiffUtil.ItemCallback<AppUsageRecord> {
        @Override
        public boolean areItemsTheSame(@NonNull AppUsageRecord oldItem, @NonNull AppUsageRecord newItem) {
            return Objects.equals(oldItem.packageName, newItem.packageName);
        }

        @Override
        public boolean areContentsTheSame(@NonNull AppUsageRecord oldItem, @NonNull AppUsageRecord newItem) {
            return oldItem.usageTime == newItem.usageTime && Objects.equals(oldItem.appName, newItem.appName);
        }
    }
}
