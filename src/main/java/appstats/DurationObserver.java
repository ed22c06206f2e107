/*
 * Reacts to a new list of usage records by switching between the empty and content views and
 * showing the summed total time. It also hands a sorted copy of the records onward: the adapter is
 * cleared first, and the sorted records go to a runnable posted 200 ms later on the list view.
 */
package appstats;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import device.CollectionUtils2;
import format.DurationFormatter;
import model.AppUsageRecord;

public final class DurationObserver implements Observer
{
    public final ScanStatsFragment fragment;

    public DurationObserver(ScanStatsFragment scanStatsFragment) {
        this.fragment = scanStatsFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        List list = (List) obj;
        ScanStatsFragment scanStatsFragment = this.fragment;
        scanStatsFragment.loadingView.setVisibility(8);
        scanStatsFragment.emptyView.setVisibility(list.isEmpty() ? 0 : 8);
        scanStatsFragment.contentView.setVisibility(list.isEmpty() ? 8 : 0);
        // Sorting a copy leaves the LiveData's own list untouched.
        ArrayList arrayList = new ArrayList(list);
        Collections.sort(arrayList, new com.applovin.exoplayer2.g.f.DescendingUsageComparator(2));
        // Both folds start from 0, so an empty list shows a zero duration.
        Long total = (Long) CollectionUtils2.fold(arrayList, 0L, new androidx.compose.ui.text.input.StatelessCallback(19));
        scanStatsFragment.usageSummary = (Long) CollectionUtils2.fold(arrayList, 0L, new androidx.constraintlayout.core.state.DispatchingCallback(17));
        scanStatsFragment.totalTimeText.setText(DurationFormatter.format(total.longValue()));
        ArrayList<AppUsageRecord> arrayList2 = new ArrayList<>();
        scanStatsFragment.adapter.submitList(arrayList2);
        scanStatsFragment.usageListView.postDelayed(new androidx.core.location.DeferredCallRunnable(10, scanStatsFragment, arrayList), 200L);
    }
}
