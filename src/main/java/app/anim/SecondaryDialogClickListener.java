/*
 * Handles a second set of dialog clicks by kind, in the same style as the primary listener: most
 * branches cast target to a dialog fragment and act on its host activity. Branches start a scan
 * with false, record a chosen row into a caller's array, start an app backup once storage access
 * is confirmed or requested, cancel the SD card access screen, store the junk reminder frequency,
 * or dismiss the browser confirm dialog.
 */
package app.anim;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Environment;

import androidx.fragment.app.FragmentActivity;

import com.alsato.security.antivirus.ui.activity.AntivirusEngineReadyActivity;
import com.alsato.security.appmanager.ui.activity.AppManagerActivity;
import com.alsato.security.emptyfolder.ui.activity.sd.RequireDocumentApiForSDCardActivity;
import com.alsato.security.main.ui.activity.NotificationSettingActivity;
import com.alsato.security.securebrowser.ui.activity.WebBrowserActivity;

import analytics.Analytics;
import com.alsato.security.appmanager.ui.presenter.AppManagerPresenter;
import callback.PermissionResultCallback;
import permission.NotificationPermissionHelper;
import app.deeplink.ReminderManager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public final class SecondaryDialogClickListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public SecondaryDialogClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int kind = this.kind;

        Object target = this.target;

        switch (kind) {
            case 0:
                AntivirusEngineReadyActivity.DeepScanChoiceDialog dialog2 = (AntivirusEngineReadyActivity.DeepScanChoiceDialog) target;
                AntivirusEngineReadyActivity activity = (AntivirusEngineReadyActivity) dialog2.getActivity();
                if (activity != null) {
                    // Same scan entry point as the primary listener's kind 0, but with false.
                    activity.startScan(false);
                }
                break;
            case 1:
                // target is a one-element int array used as a mutable box: each click overwrites
                // slot 0 with the clicked row, e.g. tapping row 2 stores 2, and nothing else is
                // done.
                int[] selectedItemIndex = (int[]) target;
                selectedItemIndex[0] = which;
                break;
            case 2:
                AppManagerActivity.BackupConfirmDialogFragment dialog1 = (AppManagerActivity.BackupConfirmDialogFragment) target;
                FragmentActivity activity2 = dialog1.getActivity();
                if (activity2 instanceof AppManagerActivity) {
                    AppManagerActivity appManagerActivity = (AppManagerActivity) activity2;

                    //记录选中的标注状态的缓存列表
                    HashSet<String> selectedPackageTemp = appManagerActivity.selectedPackages;
                    // pendingAction is set before the null check and the permission checks, so it
                    // holds the set even when a permission request is started instead of a backup.
                    appManagerActivity.pendingAction = new AppManagerActivity.PendingAction(null,selectedPackageTemp);

                    // The logged count is 0 when the set is null, and the backup and permission
                    // steps are then skipped.
                    AppManagerActivity.LOG.log("backup selectedPackages: " + (selectedPackageTemp != null ? selectedPackageTemp.size() : 0),null);


                    if (selectedPackageTemp != null) {
                        //如果SDK版本大于等于30
                        int sdkVersion = Build.VERSION.SDK_INT;
                        // From API 30, access is checked with
                        // Environment.isExternalStorageManager; older versions check the runtime
                        // storage permissions held by titleHelper.
                        if (sdkVersion >= 30) {
                            //如果SD卡权限被授予了
                            boolean isStorageProvided = Environment.isExternalStorageManager();
                            if (isStorageProvided) {
                                ((AppManagerPresenter) appManagerActivity.getPresenter()).backupApps(selectedPackageTemp);
                            } else {
                                // Without all-files access a request is started with code 1647,
                                // and no backup starts in this click.
                                NotificationPermissionHelper.requestPermission(appManagerActivity, 1647,
                                        true);

                                com.adtiny.core.d.b();
                                com.adtiny.core.d.f();
                            }
                        } else {
                            //如果存储权限已经被授予了
                            boolean isStorageProvided = appManagerActivity.titleHelper.hasPermissions(appManagerActivity.storagePermissions);

                            if (isStorageProvided) {
                                ((AppManagerPresenter) appManagerActivity.getPresenter()).backupApps(selectedPackageTemp);
                            } else {
                                // The callback is built with kind 3, the activity and the same
                                // package set.
                                appManagerActivity.titleHelper.requestPermissions(appManagerActivity.storagePermissions,
                                        new PermissionResultCallback(3, appManagerActivity, selectedPackageTemp), false);
                            }
                        }
                    }
                }
                break;
            case 3:
                RequireDocumentApiForSDCardActivity.SdCardAccessDialogFragment sdCardDialog = (RequireDocumentApiForSDCardActivity.SdCardAccessDialogFragment) target;
                // Result code 0 is Activity.RESULT_CANCELED, so the caller sees the SD card
                // request as cancelled before the screen finishes.
                sdCardDialog.getActivity().setResult(0);
                sdCardDialog.getActivity().finish();
                break;
            case 4:
                NotificationSettingActivity.FrequencyDialogFragment dialog3 = (NotificationSettingActivity.FrequencyDialogFragment) target;
                NotificationSettingActivity activity3 = (NotificationSettingActivity) dialog3.getActivity();
                if (activity3 != null) {
                    // which is the chosen row and is passed unchanged as the frequency, e.g. row 1
                    // sets 1; rows beyond 3 change nothing.
                    switch (which) {
                        case 0:
                            // The frequency goes through ReminderManager rather than a direct
                            // preferences write, and setupItems runs afterwards.
                            ReminderManager.getInstance(activity3).setJunkCleanFrequency(0);
                            activity3.setupItems();

                            //Analytics
                            Analytics analytics4 = Analytics.getInstance();
                            Map<String, String> eventValues4 = new HashMap<>();
                            // The event value is the same row index as a string.
                            eventValues4.put("junk_clean_reminder_frequency", String.valueOf(0));
                            analytics4.sendEvent("click_junk_reminder_frequency", eventValues4);
                            break;
                        case 1:
                            ReminderManager.getInstance(activity3).setJunkCleanFrequency(1);
                            activity3.setupItems();

                            //Analytics
                            Analytics analytics3 = Analytics.getInstance();
                            Map<String, String> eventValues3 = new HashMap<>();
                            eventValues3.put("junk_clean_reminder_frequency", String.valueOf(1));
                            analytics3.sendEvent("click_junk_reminder_frequency", eventValues3);
                            break;
                        case 2:
                            ReminderManager.getInstance(activity3).setJunkCleanFrequency(2);
                            activity3.setupItems();

                            //Analytics
                            Analytics analytics2 = Analytics.getInstance();
                            Map<String, String> eventValues2 = new HashMap<>();
                            eventValues2.put("junk_clean_reminder_frequency", String.valueOf(2));
                            analytics2.sendEvent("click_junk_reminder_frequency", eventValues2);
                            break;
                        case 3:
                            ReminderManager.getInstance(activity3).setJunkCleanFrequency(3);
                            activity3.setupItems();

                            //Analytics
                            Analytics analytics1 = Analytics.getInstance();
                            Map<String, String> eventValues1 = new HashMap<>();
                            eventValues1.put("junk_clean_reminder_frequency", String.valueOf(3));
                            analytics1.sendEvent("click_junk_reminder_frequency", eventValues1);
                            break;
                    }
                }
                break;
            default:
                WebBrowserActivity.ConfirmDialogFragment confirmDialog = (WebBrowserActivity.ConfirmDialogFragment) target;
                // Every kind other than 0 to 4 lands here and dismisses the confirm dialog through
                // dismissSafely with its host activity.
                confirmDialog.dismissSafely(confirmDialog.getActivity());
                break;
        }
    }
}
