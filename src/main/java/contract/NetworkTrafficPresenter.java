package contract;

import mvp.BaseView;

/**
 * Presenter of the network traffic screen. Period: 0 month to date, 1 last 30 days, 2 today.
 */
public interface NetworkTrafficPresenter extends BaseView {
    void startScan(int sortType, long minScanDuration);

    /** Loads the traffic again for the sort type (the name the segment control's callback uses). */
    default void loadData(int sortType, long minScanDuration) {
        startScan(sortType, minScanDuration);
    }

    void cancelScan();
}
