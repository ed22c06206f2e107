/*
 * Handles clicks for many unrelated dialogs in one listener: the kind chosen at construction picks
 * a branch and fixes the type target must have, and that branch casts target and acts on its host
 * activity. Branches start a scan, uninstall selected apps, toggle a list item, request SD card
 * document access, store a junk size reminder index, change debug install time or launch counts,
 * cancel an SSL error or confirm a browser action. Several branches write through the shared
 * editor local and then call a refresh method on the activity after the write.
 */
package app.anim;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;

import androidx.fragment.app.FragmentActivity;

import com.alsato.security.antivirus.ui.activity.AntivirusEngineReadyActivity;
import com.alsato.security.appmanager.ui.activity.AppManagerActivity;
import com.alsato.security.elvifen.ui.activity.ScanElviFenActivity;
import com.alsato.security.emptyfolder.ui.activity.sd.HowToEnableDocumentUIActivity;
import com.alsato.security.emptyfolder.ui.activity.sd.RequireDocumentApiForSDCardActivity;
import com.alsato.security.main.ui.activity.NotificationSettingActivity;
import com.alsato.security.main.ui.activity.developer.DeveloperActivity;
import com.alsato.security.main.ui.activity.developer.MiscInfoDebugActivity;
import com.alsato.security.securebrowser.ui.activity.WebBrowserActivity;

import analytics.Analytics;
import com.alsato.security.appmanager.ui.presenter.AppManagerPresenter;
import browser.BrowserHelper;
import device.DeviceUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public final class PrimaryDialogClickListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public PrimaryDialogClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int kind = this.kind;
        // editor stays null when getSharedPreferences returns null, and the guarded write that
        // follows is then skipped.
        SharedPreferences.Editor editor = null;
        // flag only becomes 1 when case 3 finds the documents UI package installed and enabled; in
        // all other cases it stays 0.
        int flag = 0;

        Object target = this.target;

        switch (kind) {
            case 0:
                AntivirusEngineReadyActivity.DeepScanChoiceDialog dialog0 = (AntivirusEngineReadyActivity.DeepScanChoiceDialog) target;
                // getActivity returns null once the fragment is detached, so the scan only starts
                // while it is still attached.
                AntivirusEngineReadyActivity activity = (AntivirusEngineReadyActivity) dialog0.getActivity();
                if (activity != null) {
                    activity.startScan(true);
                }
                break;
            case 1:
                // The uninstall dialog itself holds no package list; the set is read from the host
                // activity at click time.
                AppManagerActivity.UninstallConfirmDialogFragment dialog1 = (AppManagerActivity.UninstallConfirmDialogFragment) target;
                FragmentActivity activity1 = dialog1.getActivity();
                // The instanceof test also rejects a null host, so nothing is uninstalled when the
                // fragment is detached or hosted by another activity.
                if (activity1 instanceof AppManagerActivity) {
                    final AppManagerActivity activity1_1 = (AppManagerActivity) activity1;

                    //记录选中的标注状态的缓存列表
                    HashSet<String> selectedPackageTemp = activity1_1.selectedPackages;

                    // The logged count is 0 when the set is null, and the null guard below then
                    // skips the uninstall.
                    AppManagerActivity.LOG.log("uninstall selectedPackages: " + (selectedPackageTemp != null ? selectedPackageTemp.size() : 0), null);

                    if (selectedPackageTemp != null) {
                        ((AppManagerPresenter) activity1_1.getPresenter()).uninstallApps(selectedPackageTemp);
                    }
                }

                break;
            case 2:
                ScanElviFenActivity.ToggleDeleteDialog dialog = (ScanElviFenActivity.ToggleDeleteDialog) target;
                ScanElviFenActivity activity2 = (ScanElviFenActivity) dialog.getActivity();
                // Toggles the adapter item at the position stored on the dialog.
                activity2.adapter.toggleItem(dialog.adapterPosition);
                break;
            case 3:
                RequireDocumentApiForSDCardActivity.SdCardAccessDialogFragment sdCardDialog = (RequireDocumentApiForSDCardActivity.SdCardAccessDialogFragment) target;

                // The activity is cast without a null check, unlike most branches here.
                RequireDocumentApiForSDCardActivity owner = (RequireDocumentApiForSDCardActivity) sdCardDialog.getActivity();
                // On MIUI, make sure DocumentsUI is enabled before requesting access
                if (!TextUtils.isEmpty(DeviceUtils.getSystemProperty("ro.miui.ui.version.name"))) {
                    PackageManager packageManager = owner.getPackageManager();
                    try {
                        // getApplicationInfo throws NameNotFoundException when the package is
                        // absent; the catch only prints it, so flag stays 0 and the how-to screen
                        // opens instead of the permission request.
                        flag = packageManager.getApplicationInfo("com.android.documentsui", 0).enabled ? 1 : 0;
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    if (flag == 0) {
                        // Request code 4 identifies this launch when the result comes back to the
                        // activity.
                        owner.startActivityForResult(new Intent(owner, HowToEnableDocumentUIActivity.class), 4);
                    } else {
                        owner.requestDocumentPermission();
                    }
                } else {
                    // On every other system the document permission is requested directly with no
                    // package check.
                    owner.requestDocumentPermission();
                }
                break;
            case 4:
                NotificationSettingActivity.SizeThresholdDialogFragment dialog2 = (NotificationSettingActivity.SizeThresholdDialogFragment) target;
                NotificationSettingActivity activity3 = (NotificationSettingActivity) dialog2.getActivity();
                if (activity3 != null) {
                    // which is the chosen row and is stored unchanged as the index, e.g. row 2
                    // stores 2; rows outside 0 to 3 match no case and change nothing.
                    switch (i) {
                        case 0:
                            // Each row repeats the same steps: write the index to the junk_clean
                            // file, call setupItems, then send an analytics event.
                            SharedPreferences prefs0 = activity3.getSharedPreferences("junk_clean", Context.MODE_PRIVATE);
                            if (prefs0 != null) {
                                editor = prefs0.edit();
                            }
                            if (editor != null) {
                                editor.putInt("remind_clean_junk_size_index", 0);
                                // apply updates the in-memory preferences at once and writes to
                                // disk later, so a read through the same preferences right after
                                // already sees the new index.
                                editor.apply();
                            }
                            // setupItems runs after the write, so it runs with the new index
                            // already in place.
                            activity3.setupItems();

                            //Analytics
                            Analytics analytics2 = Analytics.getInstance();
                            Map<String, String> eventValues2 = new HashMap<>();
                            // The event value is the same index as a string, e.g. row 0 sends "0".
                            eventValues2.put("junk_clean_reminder_size", String.valueOf(0));
                            analytics2.sendEvent("click_junk_reminder_size", eventValues2);
                            break;
                        case 1:
                            SharedPreferences prefs1 = activity3.getSharedPreferences("junk_clean", Context.MODE_PRIVATE);
                            if (prefs1 != null) {
                                editor = prefs1.edit();
                            }
                            if (editor != null) {
                                editor.putInt("remind_clean_junk_size_index", 1);
                                editor.apply();
                            }
                            activity3.setupItems();

                            //Analytics
                            Analytics analytics3 = Analytics.getInstance();
                            Map<String, String> eventValues3 = new HashMap<>();
                            eventValues3.put("junk_clean_reminder_size", String.valueOf(1));
                            analytics3.sendEvent("click_junk_reminder_size", eventValues3);
                            break;
                        case 2:
                            SharedPreferences prefs2 = activity3.getSharedPreferences("junk_clean", Context.MODE_PRIVATE);
                            if (prefs2 != null) {
                                editor = prefs2.edit();
                            }
                            if (editor != null) {
                                editor.putInt("remind_clean_junk_size_index", 2);
                                editor.apply();
                            }
                            activity3.setupItems();

                            //Analytics
                            Analytics analytics0 = Analytics.getInstance();
                            Map<String, String> eventValues = new HashMap<>();
                            eventValues.put("junk_clean_reminder_size", String.valueOf(2));
                            analytics0.sendEvent("click_junk_reminder_size", eventValues);
                            break;
                        case 3:
                            SharedPreferences prefs3 = activity3.getSharedPreferences("junk_clean", Context.MODE_PRIVATE);
                            if (prefs3 != null) {
                                editor = prefs3.edit();
                            }
                            if (editor != null) {
                                editor.putInt("remind_clean_junk_size_index", 3);
                                editor.apply();
                            }
                            activity3.setupItems();

                            //Analytics
                            Analytics analytics1 = Analytics.getInstance();
                            Map<String, String> eventValues1 = new HashMap<>();
                            eventValues1.put("junk_clean_reminder_size", String.valueOf(3));
                            analytics1.sendEvent("click_junk_reminder_size", eventValues1);
                            break;
                    }
                }
                break;
            case 5:
                DeveloperActivity.ChangeInstallTimeDialogFragment dialog3 = (DeveloperActivity.ChangeInstallTimeDialogFragment) target;
                // Only rows 0 and 1 are handled; any other row leaves the stored install time as
                // it is.
                switch (i) {
                    case 0:
                        SharedPreferences sharedPreferences2 = dialog3.getActivity().getSharedPreferences("main", Context.MODE_PRIVATE);
                        if (sharedPreferences2 != null) {
                            editor = sharedPreferences2.edit();
                        }
                        if (editor != null) {
                            // Row 0 stores a fixed timestamp in milliseconds; row 1 below stores
                            // the current time instead.
                            editor.putLong("install_time", 946684800000L);
                            editor.apply();
                        }
                        // refreshItems only runs while the fragment is attached.
                        if (dialog3.getActivity() != null) {
                            ((DeveloperActivity) dialog3.getActivity()).refreshItems();
                        }
                        break;
                    case 1:
                        Context context = dialog3.getActivity();
                        // The current wall clock time in milliseconds becomes the new install
                        // time.
                        long installTime = System.currentTimeMillis();
                        SharedPreferences sp1 = context.getSharedPreferences("main", Context.MODE_PRIVATE);
                        if (sp1 != null) {
                            editor = sp1.edit();
                        }
                        if (editor != null) {
                            editor.putLong("install_time", installTime);
                            editor.apply();
                        }
                        if (dialog3.getActivity() != null) {
                            ((DeveloperActivity) dialog3.getActivity()).refreshItems();
                        }
                        break;
                }
                break;
            case 6:
                MiscInfoDebugActivity.LaunchCountDialogFragment dialog4 = (MiscInfoDebugActivity.LaunchCountDialogFragment) target;
                switch (i) {
                    case 0:
                        // Both rows write to the main preferences file, the same file the install
                        // time branch uses.
                        SharedPreferences sharedPreferences1 = dialog4.getActivity().getSharedPreferences("main", Context.MODE_PRIVATE);
                        if (sharedPreferences1 != null) {
                            editor = sharedPreferences1.edit();
                        }
                        if (editor != null) {
                            // Row 0 resets the launch count to zero.
                            editor.putInt("launch_times", 0);
                            editor.apply();
                        }
                        ((MiscInfoDebugActivity) dialog4.getActivity()).refreshItems();
                        break;
                    case 1:
                        Context context = dialog4.getActivity();
                        SharedPreferences sp1 = dialog4.getActivity().getSharedPreferences("main", Context.MODE_PRIVATE);
                        // The count is read, increased by one and written back, e.g. a stored 4
                        // becomes 5, and a missing value or null preferences gives 1.
                        int launchTimes = sp1 == null ? 0 : sp1.getInt("launch_times", 0);
                        launchTimes = launchTimes + 1;

                        // The same main file is fetched again through context for the write.
                        SharedPreferences sp2 = context.getSharedPreferences("main", Context.MODE_PRIVATE);
                        if (sp2 != null) {
                            editor = sp2.edit();
                        }
                        if (editor != null) {
                            editor.putInt("launch_times", launchTimes);
                            editor.apply();
                        }
                        ((MiscInfoDebugActivity) dialog4.getActivity()).refreshItems();
                        break;
                }
                break;
            // target here is a WebView SSL error handler, and cancel tells the WebView not to load
            // the resource.
            case 7:
                ((SslErrorHandler) target).cancel();
                break;
            default:
                // Every kind other than 0 to 7 lands here and hands the browser dialog's host
                // activity to BrowserHelper.confirm.
                BrowserHelper.confirm(((WebBrowserActivity.ConfirmDialogFragment) target).getActivity());
                break;
        }
    }
}
