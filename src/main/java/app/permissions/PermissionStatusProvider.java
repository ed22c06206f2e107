/*
 * Builds three name and status entries, for notification access, usage access and the floating
 * window permission, each reported as "Granted" or "Not Granted". For the floating window, the
 * state code 1 counts as granted and 0 as not granted, and any other value becomes "Unknown".
 */
package app.permissions;

import android.content.Context;

import helper.AppDiaryHelper;
import app.status.StatusProvider;

import java.util.ArrayList;

/**
 * Reports whether the permissions the app relies on are granted.
 */
public final class PermissionStatusProvider implements StatusProvider {

    @Override
    public ArrayList<Entry> getStatuses(Context context) {
        ArrayList<Entry> permissionStatuses = new ArrayList<>();

        String status = (AppDiaryHelper.isNotificationAccessGranted(context) ? "Granted" : "Not Granted");
        permissionStatuses.add(new Entry("Notification", status));

        status = (AppDiaryHelper.isUsageAccessGranted(context) ? "Granted" : "Not Granted");
        permissionStatuses.add(new Entry("Usage", status));

        int checkResult = AppDiaryHelper.getInstance().getFloatingWindowPermissionState(context);
        status = ((checkResult == 1 ? "Granted" : (checkResult == 0 ? "Not Granted" : "Unknown")));
        permissionStatuses.add(new Entry("FloatingWindow", status));

        return permissionStatuses;
    }
}
