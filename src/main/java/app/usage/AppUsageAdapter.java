/*
 * Feeds a RecyclerView with app usage. It shows one header row with the total minutes, then one
 * row per AppUsageItem with its rank, name, icon, last-used clock time and total use time. The
 * public usageData field drives the list. getItemCount, getItemViewType and onBindViewHolder all
 * treat position 0 as the header and position n as item n-1.
 */
package app.usage;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alsato.security.antivirus.R;

import java.text.SimpleDateFormat;
import java.util.Locale;

import util.StringUtils;
import imageloader.ImageLoader;
import usagestats.AppUsageItem;
import model.AppUsageSummary;
import util.DataFormatter;

public final class AppUsageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * HH:mm with Locale.US gives 24-hour text with ASCII digits whatever the device locale, for
     * example 14:05.
     */
    final private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.US);
    /**
     * A null value or an empty item list yields no rows at all, not even the header;
     * onBindViewHolder reads it without a null check.
     */
    public AppUsageSummary usageData;
    private final Activity activity;

    public AppUsageAdapter(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        if (usageData == null || usageData.items.isEmpty()) {
            return 0;
        } else {
            // Three items give four rows: the header plus one row per item.
            return 1 + usageData.items.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return VIEW_TYPE_HEADER;
        } else {
            return VIEW_TYPE_APP;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The literals 1 and 2 equal VIEW_TYPE_HEADER and VIEW_TYPE_APP, so this repeats
        // getItemViewType.
        int viewType = position == 0? 1 : 2;
        if (viewType == VIEW_TYPE_HEADER) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder)holder;
            headerViewHolder.summaryText.setText(
                    Html.fromHtml(activity.getString(R.string.title_time_spent_today, usageData.totalTime / (60 * 1000))));
            return;
        }


        AppViewHolder appViewHolder = (AppViewHolder)holder;
        // Subtracting 1 skips the header row, so position 1 binds the first item.
        AppUsageItem usageItem = usageData.items.get(position - 1);


        // The position doubles as a 1-based rank because the header takes position 0.
        appViewHolder.numberText.setText(String.valueOf(position));

        String appName = DataFormatter.getAppName(activity, usageItem.packageName);
        appViewHolder.appNameText.setText(appName);

        String lastUsedTimeText = activity.getString(R.string.text_last_used_time, timeFormat.format(usageItem.lastUsedTime));
        appViewHolder.lastUsedText.setText(lastUsedTimeText);

        String totalUsedTimeText;
        // The test is strict: more than one minute shows whole minutes, otherwise whole seconds.
        // So 90,000 ms gives 1 in number_mins, 45,000 ms gives 45 in number_secs, and exactly
        // 60,000 ms falls to seconds as 60.
        if (usageItem.totalTime > 60 * 1000) {
            totalUsedTimeText = activity.getString(R.string.number_mins, usageItem.totalTime / (60 * 1000));
        } else {
            totalUsedTimeText = activity.getString(R.string.number_secs, usageItem.totalTime / (1000));
        }
        appViewHolder.totalTimeText.setText(totalUsedTimeText);

        ImageLoader.with(activity).load(usageItem).into(appViewHolder.appIcon);
    }

    /**
     * Any viewType other than VIEW_TYPE_HEADER creates an app-row holder in onCreateViewHolder.
     */
    private static final int VIEW_TYPE_HEADER = 1;
    private static final int VIEW_TYPE_APP = 2;
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_HEADER) {
            View headerView = StringUtils.inflate(parent, R.layout.view_app_usage_header, parent, false);
            return new HeaderViewHolder(headerView);
        } else {
            View appView = StringUtils.inflate(parent, R.layout.list_item_app_usage, parent, false);
            return new AppViewHolder(appView);
        }
    }

    public final class HeaderViewHolder extends RecyclerView.ViewHolder {
        public final TextView summaryText;
        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            summaryText = itemView.findViewById(R.id.tv_summary);
        }
    }

    public final class AppViewHolder extends RecyclerView.ViewHolder {
        public final TextView numberText;
        public final ImageView appIcon;
        public final TextView appNameText;
        public final TextView lastUsedText;
        public final TextView totalTimeText;

        public AppViewHolder(@NonNull View itemView) {
            super(itemView);

            numberText = itemView.findViewById(R.id.tv_number);
            appIcon = itemView.findViewById(R.id.iv_app_icon);
            appNameText = itemView.findViewById(R.id.tv_app_name);
            lastUsedText = itemView.findViewById(R.id.tv_last_used_time_stamp);
            totalTimeText = itemView.findViewById(R.id.tv_total_used_time);
        }
    }

}
