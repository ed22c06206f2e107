/*
 * Opens the permission screen for one app from the app-info bottom sheet. It first logs a click
 * event carrying the package name, then closes the sheet.
 */
package app.dialog;

import android.view.View;

import com.alsato.security.appmanager.ui.activity.AppManagerActivity;
import com.alsato.security.permissionmanager.ui.activity.AppPermissionsActivity;

import java.util.HashMap;

import analytics.Analytics;

public final class CheckPermissionClickListener implements View.OnClickListener {
    public final AppManagerActivity.AppInfoDialogFragment bottomSheet;
    public final AppManagerActivity activity;
    public final String source;
    public final String packageName;

    public CheckPermissionClickListener(AppManagerActivity.AppInfoDialogFragment bottomSheet, AppManagerActivity activity, String source, String packageName) {
        this.bottomSheet = bottomSheet;
        this.activity = activity;
        this.source = source;
        this.packageName = packageName;
    }


    @Override
    public void onClick(View view) {
        Analytics analytics = Analytics.getInstance();
        HashMap<String, String> params = new HashMap<>();
        // The event's only parameter is the package name, under the key package_name.
        params.put("package_name", packageName);
        analytics.logEvent("CLK_AM_CheckPermission", params);
        // The source string is handed unchanged to AppPermissionsActivity.start along with the
        // package name.
        AppPermissionsActivity.start(activity, source, packageName);
        bottomSheet.dismiss();
    }

}
