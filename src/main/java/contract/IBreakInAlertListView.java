package contract;

import android.content.Context;
import android.database.Cursor;

/**
 * The break-in alert list screen.
 */
public interface IBreakInAlertListView extends BreakInAlertListView {

    Context getContext();

    void showAlerts(Cursor cursor);

    void onAlertDeleted(Cursor cursor, int position);

    void onAlertsDeleted(Cursor cursor);

    void onAllAlertsCleared();

    @Override
    default void showReports(Cursor cursor) {
        showAlerts(cursor);
    }

    @Override
    default void showReportUpdated(Cursor cursor, int position) {
        showAlerts(cursor);
    }
}
