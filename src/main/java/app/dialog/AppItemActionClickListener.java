/*
 * Uninstall button handler for the app-info bottom sheet: it hands the stored package name to the
 * activity's uninstallApp and then closes the sheet.
 */
package app.dialog;

import android.view.View;

import com.alsato.security.appmanager.ui.activity.AppManagerActivity;

public final class AppItemActionClickListener implements View.OnClickListener {
    public final AppManagerActivity.AppInfoDialogFragment bottomSheet;
    public final AppManagerActivity activity;
    public final String packageName;

    public AppItemActionClickListener(AppManagerActivity.AppInfoDialogFragment bottomSheet, AppManagerActivity activity, String packageName) {
        this.bottomSheet = bottomSheet;
        this.activity = activity;
        this.packageName = packageName;
    }

    @Override
    public void onClick(View view) {
        activity.uninstallApp(packageName);
        // The sheet is dismissed only after uninstallApp returns, so an exception there leaves it
        // open.
        bottomSheet.dismiss();
    }


}
