/*
 * Passes each new list of usage time slots to the fragment wrapped in a ChartDataConsumer, which
 * builds the bar chart when given the view model.
 */
package appstats;

import androidx.lifecycle.Observer;

import java.util.List;

public final class ListObserver implements Observer
{
    public final ScanStatsFragment fragment;

    public ListObserver(ScanStatsFragment scanStatsFragment) {
        this.fragment = scanStatsFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        List list = (List) obj;
        int i = ScanStatsFragment.DEFAULT_MODE;
        ScanStatsFragment scanStatsFragment = this.fragment;
        scanStatsFragment.getClass();
        scanStatsFragment.runWithPresenter(new ChartDataConsumer(scanStatsFragment, list));
    }
}
