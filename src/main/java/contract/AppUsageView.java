package contract;

import android.content.Context;

import model.AppUsageSummary;
import mvpview.BasePresenterView;

/**
 * A page of the app diary showing app use over a period.
 */
public interface AppUsageView extends BasePresenterView {
    Context getContext();

    void showUsage(AppUsageSummary summary);
}
