/*
 * Handles a change of the stat duration on the usage stats screen. It writes the duration label,
 * hides the empty and content views behind the loading view and clears the adapter. It then asks
 * the view model to reload usage records; DurationObserver, which observes those records, hides
 * the loading view again.
 */
package appstats;

import android.content.Context;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import java.util.ArrayList;

import model.AppUsageRecord;
import mvp.HostActivity;
import networktraffic.usage.RecentAppScanner;
import stats.StatsViewModel;

public final class StatusObserver implements Observer
{
    public final ScanStatsFragment fragment;

    public StatusObserver(ScanStatsFragment scanStatsFragment, TextView textView) {
        this.fragment = scanStatsFragment;
        this.durationTextView = textView;
    }

    public final TextView durationTextView;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        Integer num = (Integer) obj;
        ScanStatsFragment scanStatsFragment = this.fragment;
        Context context = scanStatsFragment.rootView.getContext();
        String durationText = RecentAppScanner.getDurationLabel(num, context);
        this.durationTextView.setText(durationText);
        scanStatsFragment.loadingView.setVisibility(0);
        scanStatsFragment.emptyView.setVisibility(8);
        scanStatsFragment.contentView.setVisibility(8);
        ArrayList<AppUsageRecord> arrayList = new ArrayList<>();
        // The list is emptied at once so rows from the previous duration are not shown while
        // loading.
        scanStatsFragment.adapter.submitList(arrayList);
        FragmentActivity activity = scanStatsFragment.getActivity();
        // Without a StatsViewModel presenter no reload is requested, and the loading view stays
        // up.
        if (activity != null && activity instanceof HostActivity) {
            HostActivity hostActivity = (HostActivity) activity;
            if (hostActivity.getPresenter() instanceof StatsViewModel) {
                ((StatsViewModel) hostActivity.getPresenter()).loadUsageRecords();
            }
        }
    }
}
