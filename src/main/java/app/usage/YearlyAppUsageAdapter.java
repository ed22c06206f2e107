/*
 * Feeds a RecyclerView with app usage totals measured in hours. It shows a header row with the
 * total hours, then one row per AppUsageItem with rank, name, icon and a use time in hours,
 * minutes or seconds depending on size. It reuses a row layout that has a last-used field but
 * hides that field on every bind. Position 0 is the header, and position n shows item n-1 of the
 * public usageData.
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

import util.StringUtils;
import imageloader.ImageLoader;
import usagestats.AppUsageItem;
import model.AppUsageSummary;
import util.DataFormatter;

public final class YearlyAppUsageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Activity activity;
    /**
     * A null value or an empty item list yields no rows, not even the header; binding reads it
     * without a null check.
     */
    public AppUsageSummary usageData;

    public YearlyAppUsageAdapter(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        if (usageData == null || usageData.items.isEmpty()) {
            return 0;
        } else {
            // Five items give six rows: the header plus one row per item.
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
            YearlyHeaderViewHolder headerViewHolder = (YearlyHeaderViewHolder)holder;
            headerViewHolder.summaryText.setText(
                    Html.fromHtml(activity.getString(R.string.title_time_spent_this_year, usageData.totalTime / (60 * 60 * 1000))));
            return;
        }


        YearlyAppViewHolder appViewHolder = (YearlyAppViewHolder)holder;
        // Subtracting 1 skips the header row, so position 1 binds the first item.
        AppUsageItem usageItem = usageData.items.get(position - 1);


        // The position doubles as a 1-based rank because the header takes position 0.
        appViewHolder.numberText.setText(String.valueOf(position));

        String appName = DataFormatter.getAppName(activity, usageItem.packageName);
        appViewHolder.appNameText.setText(appName);

        // Setting GONE on every bind keeps recycled rows consistent, since this list never fills
        // the layout's last-used field.
        appViewHolder.lastUsedText.setVisibility(View.GONE);

        String totalUsedTimeText;
        // The thresholds are strict: over one hour shows whole hours, over one minute whole
        // minutes, otherwise seconds. So 7,200,000 ms gives 2 hours, exactly 3,600,000 ms falls to
        // minutes as 60, and 59,000 ms gives 59 seconds.
        if (usageItem.totalTime > 60 * 60 * 1000) {
            totalUsedTimeText = activity.getString(R.string.number_hrs, usageItem.totalTime / (60 * 60 * 1000));
        } else if (usageItem.totalTime > 60 * 1000) {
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
            return new YearlyHeaderViewHolder(headerView);
        } else {
            View appView = StringUtils.inflate(parent, R.layout.list_item_app_usage, parent, false);
            return new YearlyAppViewHolder(appView);
        }
    }

    /**
     * As static nested classes, these holders keep no reference to the adapter instance.
     */
    public static final class YearlyHeaderViewHolder extends RecyclerView.ViewHolder {
        public final TextView summaryText;
        public YearlyHeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            summaryText = itemView.findViewById(R.id.tv_summary);
        }
    }

    public static final class YearlyAppViewHolder extends RecyclerView.ViewHolder {
        public final TextView numberText;
        public final ImageView appIcon;
        public final TextView appNameText;
        public final TextView lastUsedText;
        public final TextView totalTimeText;

        public YearlyAppViewHolder(@NonNull View itemView) {
            super(itemView);

            numberText = itemView.findViewById(R.id.tv_number);
            appIcon = itemView.findViewById(R.id.iv_app_icon);
            appNameText = itemView.findViewById(R.id.tv_app_name);
            lastUsedText = itemView.findViewById(R.id.tv_last_used_time_stamp);
            totalTimeText = itemView.findViewById(R.id.tv_total_used_time);
        }
    }
}
