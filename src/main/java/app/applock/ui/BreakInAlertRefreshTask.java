/*
 * The report update runs on whatever thread runs this task. Only the reload touches the view, and
 * it goes through presenter.handler, which keeps view calls on that handler's thread.
 */
package app.applock.ui;

import android.database.Cursor;

import com.alsato.security.applock.ui.presenter.BreakInAlertListPresenter;

import contract.BreakInAlertListView;

/**
 * Updates one break-in report, then reloads the reports on the presenter's handler.
 */
public final class BreakInAlertRefreshTask implements Runnable {

    public final BreakInAlertListPresenter presenter;
    /**
     * Row to update, passed to controller.updateReport together with value.
     */
    public final long reportId;
    public final String value;
    /**
     * Passed back unchanged to showReportUpdated.
     */
    public final int position;

    public BreakInAlertRefreshTask(BreakInAlertListPresenter breakInAlertListPresenter, long reportId, String value, int position) {
        this.presenter = breakInAlertListPresenter;
        this.reportId = reportId;
        this.value = value;
        this.position = position;
    }

    @Override
    public final void run() {
        BreakInAlertListPresenter presenter = this.presenter;
        presenter.controller.updateReport(this.reportId, this.value);
        presenter.handler.post(new Runnable() {
            @Override
            public final void run() {
                BreakInAlertListPresenter presenter1 = BreakInAlertRefreshTask.this.presenter;
                BreakInAlertListView view = (BreakInAlertListView) presenter1.view;
                // If the view has been detached by the time the reload runs, no query is made and
                // no cursor is opened.
                if (view == null) {
                    return;
                }
                // Reads every column of every break_in_report row, newest first, with no filter,
                // so the view receives the full list and not just the changed row.
                Cursor query = presenter1.controller.reportDao.dbHelper.getReadableDatabase().query("break_in_report", null, null, null, null, null, "timestamp DESC");
                view.showReportUpdated(query, position);
            }
        });
    }
}
