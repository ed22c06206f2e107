package data;

import android.content.Context;

/**
 * Break-in report changes made from the alert list.
 */
public final class BreakInAlertController {
    public final BreakInReportStore reportDao;

    public BreakInAlertController(Context context) {
        reportDao = new BreakInReportStore(context);
    }

    /** Marks a report as seen and records its photo path. */
    public void updateReport(long id, String photoPath) {
        reportDao.updateReport(id, "is_new", "0");
        if (photoPath != null) {
            reportDao.updateReport(id, "photo_path", photoPath);
        }
    }
}
