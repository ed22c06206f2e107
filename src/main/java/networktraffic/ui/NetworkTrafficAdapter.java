/*
 * Feeds a RecyclerView with per-app traffic rows. setMode rebuilds visibleList from
 * appTrafficList, keeping only apps with bytes in the chosen mode. It then sorts them, toggles the
 * activity's empty view and refreshes the list. onBindViewHolder reads visibleList by position to
 * fill the icon, name, byte count and usage bar. It also gives each row's stop button an
 * ActionClickListener of kind 0, which opens that app's settings page. appTrafficList must be
 * assigned before setMode is called, because setMode iterates it.
 */
package networktraffic.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.exoplayer2.g.f.DescendingUsageComparator;
import com.alsato.security.networktraffic.ui.activity.NetworkTrafficMainActivity;
import com.alsato.security.networktraffic.ui.view.NetworkTrafficUsageBarView;
import com.tapjoy.sdk.R;
import com.welvelix.common.ui.view.ThinkRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import util.StringUtils;

import trafficmodel.AppTrafficInfo;

import util.DataFormatter;

import imageloader.ImageLoader;

import logging.Logger2;

/**
 * Lists per-app traffic in one of three modes: 0 Wi-Fi, 1 mobile, 2 total (the numbering of the
 * activity's setSortType and of the usage bar). visibleList holds the
 * filtered, sorted rows for the current mode. It stays null until setMode first runs.
 */
public final class NetworkTrafficAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ThinkRecyclerView.b {
    public static final Logger2 LOG;
    public final FragmentActivity activity;
    /**
     * Source rows for every mode. It is never copied or filtered in place; setMode only reads it.
     */
    public List<AppTrafficInfo> appTrafficList;
    /**
     * Optional. When set, it must be a NetworkTrafficMainActivity, because both setMode and the
     * stop button's listener cast it to one.
     */
    public ActivityCallback activityCallback;
    public int mode;
    public ArrayList visibleList;

    static {
        LOG = Logger2.create(NetworkTrafficAdapter.class);
    }

    public NetworkTrafficAdapter(FragmentActivity activity) {
        this.activity = activity;
        // Because mode already equals 2, a first call of setMode(2, false) changes nothing and
        // leaves visibleList null. Building the list for that mode needs force set to true.
        this.mode = 2;
    }

    public final void setMode(int newMode, boolean force) {
        // Rebuilds only when the mode changes or force is set. Calling again with the same mode
        // after appTrafficList changes needs force.
        if (newMode != this.mode || force) {
            this.mode = newMode;
            ArrayList currentList = this.visibleList;
            if (currentList == null) {
                this.visibleList = new ArrayList();
            } else {
                // Clears the list in place, so the adapter keeps a single list object across
                // rebuilds.
                currentList.clear();
            }

            for (Iterator iterator = this.appTrafficList.iterator(); iterator.hasNext(); ) {
                AppTrafficInfo appInfo = (AppTrafficInfo) iterator.next();
                // A mode outside 0..2 matches no case, so nothing is added and the list stays
                // empty.
                switch (this.mode) {
                    case 1:
                        if (appInfo.mobileBytes > 0L)
                            this.visibleList.add(appInfo);
                        break;
                    case 0:
                        if (appInfo.wifiBytes > 0L)
                            this.visibleList.add(appInfo);
                        break;
                    case 2:
                        // An app with zero traffic in the chosen mode gets no row. For example, in
                        // mode 0 an app with wifiBytes 0 and mobileBytes 5000 is left out.
                        if (appInfo.totalBytes > 0L)
                            this.visibleList.add(appInfo);
                        break;
                }
            }
            switch (this.mode) {
                case 1:
                    Collections.sort(this.visibleList, new androidx.compose.ui.text.android.MobileTrafficComparator(2));
                    break;
                case 0:
                    Collections.sort(this.visibleList, new DescendingUsageComparator(1));
                    break;
                case 2:
                    // SortComparator kind 0 puts the largest totalBytes first.
                    Collections.sort(this.visibleList, new SortComparator(0));
                    break;
            }
            LOG.info("data prepared for exhibition");
            ActivityCallback callback = this.activityCallback;
            if (callback != null) {
                // The empty view shows exactly when no app passed the filter for this mode.
                int visibility = visibleList.isEmpty() ? View.VISIBLE : View.GONE;
                ((NetworkTrafficMainActivity) callback).emptyView.setVisibility(visibility);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public final int getItemCount() {
        int count;
        // Before the first rebuild there is no list, so zero rows are reported instead of
        // dereferencing null.
        if (this.visibleList == null) {
            count = 0;
        } else {
            count = visibleList.size();
        }
        return count;
    }

    @Override
    public final boolean isEmpty() {
        boolean empty = getItemCount() == 0;
        return empty;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Logger2 log = LOG;
        String prefix = "==> onBindViewHolder, position ";
        String message = prefix + position;
        log.info(message);
        // position indexes the filtered, sorted list, not appTrafficList.
        AppTrafficInfo info = (AppTrafficInfo) this.visibleList.get(position);
        AppViewHolder viewHolder = (AppViewHolder) holder;
        List<String> packageNames = info.packageNames;
        int uid = info.uid;
        // When package names or app names are missing, the row only logs at debug level. The
        // holder's views are left as the previous bind set them.
        if (packageNames != null && !packageNames.isEmpty()) {
            List<String> appNames = info.appNames;
            if (appNames != null && !appNames.isEmpty()) {
                ImageLoader.with(this.activity).load(info).applyOptions().placeholder(R.drawable.ic_launcher)
                        .into(viewHolder.iconView);
                List<String> names = info.appNames;
                // Only the first name is shown, even when the uid lists several apps.
                String appName = names.get(0);
                viewHolder.appNameView.setText(appName);
                long usedBytes;
                int percent;
                // Picks the byte count and percent for the mode. Mode 2 sums the mobile and Wi-Fi
                // fields instead of reading totalBytes: 3000 Wi-Fi plus 1000 mobile shows 4000
                // formatted. An unknown mode shows 0 bytes and 0 percent.
                switch (mode) {
                    case 1:
                        usedBytes = info.mobileBytes;
                        percent = info.mobilePercent;
                        break;
                    case 0:
                        usedBytes = info.wifiBytes;
                        percent = info.wifiPercent;
                        break;
                    case 2:
                        long mobileBytes = info.mobileBytes;
                        long wifiBytes = info.wifiBytes;
                        usedBytes = mobileBytes + wifiBytes;
                        percent = info.totalPercent;
                        break;
                    default:
                        usedBytes = 0L;
                        percent = 0;
                        break;
                }
                String formattedBytes = DataFormatter.formatBytes(usedBytes);
                TextView usedBytesView = viewHolder.usedBytesView;
                usedBytesView.setText(formattedBytes);
                int displayMode = this.mode;
                long wifiValue = info.wifiBytes;
                long mobileValue = info.mobileBytes;
                NetworkTrafficUsageBarView usageBar = viewHolder.usageBarView;
                // The bar gets the mode's percent plus both raw Wi-Fi and mobile counts and the
                // mode. invalidate() makes it redraw with the new fields.
                usageBar.percent = percent;
                usageBar.displayMode = displayMode;
                usageBar.firstValue = wifiValue;
                usageBar.secondValue = mobileValue;
                usageBar.invalidate();
                boolean enabled = info.enabled;
                View stopButton = viewHolder.stopButton;
                stopButton.setEnabled(enabled);
                // A new listener is set on every bind and replaces the old one, so a recycled
                // row's button acts on the app it now shows.
                stopButton.setOnClickListener(new ActionClickListener(0, this, info));
            } else {
                String errorMessage = "no available app name for uid: " + uid;
                log.d(errorMessage, null);
            }
        } else {
            String errorMessage = "no available package name for uid: " + uid;
            log.d(errorMessage, null);
        }
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layoutId = com.alsato.security.antivirus.R.layout.list_item_network_traffic_app;
        // Inflated with attach set to false; RecyclerView attaches the row itself.
        View itemView = StringUtils.inflate(parent, layoutId, parent, false);
        AppViewHolder viewHolder = new AppViewHolder(itemView);
        return viewHolder;
    }

    /**
     * Has no methods. Code that uses it casts it to NetworkTrafficMainActivity.
     */
    public interface ActivityCallback {
    }

    /**
     * Looks up the row's child views once per inflated layout, so binding does not repeat
     * findViewById.
     */
    public static final class AppViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public final Button stopButton;
        public final TextView appNameView;
        public final NetworkTrafficUsageBarView usageBarView;
        public final TextView usedBytesView;

        public AppViewHolder(@NonNull View view) {
            super(view);
            ImageView icon = view.findViewById(com.alsato.security.antivirus.R.id.iv_icon);
            this.iconView = icon;
            Button button = view.findViewById(com.alsato.security.antivirus.R.id.btn_stop);
            this.stopButton = button;
            TextView nameText = view.findViewById(com.alsato.security.antivirus.R.id.tv_app_name);
            this.appNameView = nameText;
            NetworkTrafficUsageBarView usageBar = view.findViewById(com.alsato.security.antivirus.R.id.v_usage_bar);
            this.usageBarView = usageBar;
            TextView bytesText = view.findViewById(com.alsato.security.antivirus.R.id.tv_used_bytes);
            this.usedBytesView = bytesText;
        }
    }
}
