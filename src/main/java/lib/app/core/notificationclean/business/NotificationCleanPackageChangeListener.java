package lib.app.core.notificationclean.business;

import android.content.Context;

import app.notification2.NotificationDatabase;
import appmonitor.PackageChangeMonitor;
import common.Logger;

/** When an app is removed, the notification cleaner drops the notifications it kept for that app. */
public class NotificationCleanPackageChangeListener implements PackageChangeMonitor.Listener {
    public static final Logger logger = new Logger("NotificationCleanPackageChangeListener");

    @Override
    public boolean onAppInstalled(Context context, String packageName, boolean isReplacing) {
        return false;
    }

    @Override
    public boolean onAppUpdated(Context context, String packageName, boolean isReplacing) {
        return false;
    }

    @Override
    public boolean onAppRemoved(Context context, String packageName, boolean isReplacing) {
        if (isReplacing) {
            return false;
        }
        try {
            int deleted = new NotificationDatabase(context).dbHelper.getWritableDatabase()
                    .delete("notification_manage", "pkg=?", new String[]{packageName});
            logger.debug("Removed " + deleted + " kept notifications of " + packageName);
            return deleted > 0;
        } catch (Exception e) {
            logger.error("Fail to remove kept notifications of " + packageName, e);
            return false;
        }
    }
}
