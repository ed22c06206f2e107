package contract;

import android.database.Cursor;

import mvpview.BasePresenterView;

/**
 * The break-in alert list as the report update tasks see it.
 */
public interface BreakInAlertListView extends BasePresenterView {

    void showReports(Cursor cursor);

    void showReportUpdated(Cursor cursor, int position);
}
