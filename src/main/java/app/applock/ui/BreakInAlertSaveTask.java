/*
 * The batch version of the single-report refresh: each map entry becomes one updateReport call,
 * and a single reload is then posted for the whole batch. The view then receives the complete
 * table through showReports, not a single position.
 */
package app.applock.ui;

import android.database.Cursor;

import device.CollectionUtils2;

import com.alsato.security.applock.ui.presenter.BreakInAlertListPresenter;

import contract.BreakInAlertListView;

import java.util.HashMap;
import java.util.Map;

/**
 * Updates several break-in reports, then reloads the reports on the presenter's handler.
 */
public final class BreakInAlertSaveTask implements Runnable {

    public final BreakInAlertListPresenter presenter;
    /**
     * Maps report id (Long) to the new value (String); the casts in run rely on these types.
     */
    public final Map valuesById;

    public BreakInAlertSaveTask(BreakInAlertListPresenter breakInAlertListPresenter, HashMap hashMap) {
        this.presenter = breakInAlertListPresenter;
        this.valuesById = hashMap;
    }

    @Override
    public final void run() {
        Map valuesById = this.valuesById;
        // An empty map makes no database calls and posts no reload.
        if (CollectionUtils2.isMapEmpty(valuesById)) {
            return;
        }
        BreakInAlertListPresenter presenter = this.presenter;
        for (Object item : valuesById.entrySet()) {
            Map.Entry entry = (Map.Entry) item;
            // A key that isn't a Long or a value that isn't a String throws ClassCastException
            // here, leaving earlier entries updated and no reload posted.
            presenter.controller.updateReport((Long) entry.getKey(), (String) entry.getValue());
        }
        presenter.handler.post(new Runnable() {
            @Override
            public final void run() {
                BreakInAlertListPresenter presenter1 = BreakInAlertSaveTask.this.presenter;
                BreakInAlertListView view = (BreakInAlertListView) presenter1.view;
                // A detached view skips the query, so no cursor is opened.
                if (view == null) {
                    return;
                }
                Cursor query = presenter1.controller.reportDao.dbHelper.getReadableDatabase().query("break_in_report", null, null, null, null, null, "timestamp DESC");
                view.showReports(query);
            }
        });
    }
}
