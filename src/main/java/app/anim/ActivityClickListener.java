/*
 * Runs one of 26 click actions, numbered 0 to 25, or a default action, chosen by the caseIndex
 * fixed when the listener is built. Each branch first casts the target to the type it expects, so
 * a mismatched pair of target and index throws ClassCastException only when the view is clicked.
 * Most branches finish the target activity. The others open another screen, show a dialog
 * fragment, send an analytics event, start a storage-access flow or post a delayed task. The
 * listener keeps no state between clicks beyond its two final fields, and each click runs exactly
 * one branch.
 */
package app.anim;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.Settings;
import android.view.View;
import android.widget.PopupWindow;

import androidx.documentfile.provider.DocumentFile;

import groupadapter.PhotoGroupAdapter;
import analytics.Analytics;
import app.dialog2.DurationPickerDialog;
import app.home.ScanStatusFragment;
import app.calvovia.ui.ScreenshotViewDialog;
import appstats.RecentAppLaunchFragment;
import com.alsato.security.antivirus.ui.activity.AntivirusAppsActivity;
import com.alsato.security.antivirus.ui.activity.PrepareScanVirusActivity;
import com.alsato.security.antivirus.ui.activity.VirusPatternUpdateActivity;
import com.alsato.security.applock.ui.activity.AppLockMainActivity;
import com.alsato.security.applock.ui.activity.AppLockSettingsActivity;
import com.alsato.security.applock.ui.view.LockingView;
import com.alsato.security.devicestatus.ui.activity.DeviceStatusActivity;
import com.alsato.security.selmemex.ui.activity.SelmeMexMainActivity;
import com.alsato.security.junkclean.ui.activity.JunkCleanDeveloperActivity;
import com.alsato.security.junkclean.ui.activity.ScanJunkActivity;
import com.alsato.security.main.ui.activity.AboutActivity;
import com.alsato.security.main.ui.activity.InitEngineActivity;
import com.alsato.security.main.ui.activity.MainActivity;
import com.alsato.security.main.ui.activity.SuggestOneSaleActivity;
import com.alsato.security.networkspeed.ui.activity.PrepareNetworkSpeedTestActivity;
import com.alsato.security.permissionmanager.ui.activity.AppPermissionsActivity;
import com.alsato.security.recentapp.ui.activity.RecentAppMainActivity;
import com.alsato.security.screencheck.ui.activity.ScreenCheckActivity;
import com.alsato.security.calvovia.ui.activity.ScreenshotRecycleBinActivity;
import com.alsato.security.securebrowser.ui.activity.WebBrowserActivity;
import com.alsato.security.securebrowser.ui.activity.WebBrowserEditUrlActivity;
import com.alsato.security.alvavel.ui.activity.AlvaVelMainActivity;
import com.alsato.security.melmerel.ui.activity.MelmeRelDeveloperActivity;
import com.alsato.security.melmerel.ui.activity.MelmeRelMainActivity;
import com.alsato.security.widget.activity.WidgetFunctionActivity;
import com.alsato.security.wifisecurity.ui.activity.WifiSecurityMainActivity;
import com.welvelix.common.permissionguide.activity.DataDocumentGuideDialogActivity;

import config.ConfigManager;
import common.AppHandlers;
import logging.CrashReporter;
import helper.AppDiaryHelper;
import java.util.HashMap;
import java.util.HashSet;
import net.pubnative.lite.sdk.models.Ad;
import net.pubnative.lite.sdk.views.PNAPIContentInfoView;
import permission.PermissionSettingsHelper;
import photomodel.Photo;
import photomodel.PhotoGroup;

// Shared click listener; caseIndex selects which screen's action runs on target.
public final class ActivityClickListener implements View.OnClickListener {
    /**
     * The object the chosen case acts on. Its runtime type must match that case's cast, whether an
     * activity, fragment, view or dialog, or onClick throws ClassCastException.
     */
    public final Object target;
    /**
     * Values 0 to 25 each have their own case. Any other value falls to the default branch, which
     * expects a PNAPIContentInfoView target.
     */
    public final int caseIndex;

    /**
     * Both values are stored without checks. A null target passes the cast and fails only when the
     * chosen case dereferences it.
     */
    public ActivityClickListener(Object target, int caseIndex) {
        this.target = target;
        this.caseIndex = caseIndex;
    }

    @Override
    public final void onClick(View view) {
        // Only the default branch uses the clicked view. Every numbered case ignores it.
        switch (caseIndex) {
            case 0:
                AntivirusAppsActivity activity = (AntivirusAppsActivity) target;
                // A new confirm dialog is created on every click and handed to f0 with the
                // activity and the tag string.
                AntivirusAppsActivity.AddToIgnoreListDialog dialog = new AntivirusAppsActivity.AddToIgnoreListDialog();
                dialog.f0(activity, "AddToIgnoreConfirmDialogFragment");
                break;
            case 1:
                VirusPatternUpdateActivity activity1 = (VirusPatternUpdateActivity) target;
                // A case that only calls finish closes the target activity and returns to whatever
                // lies beneath it in the back stack.
                activity1.finish();
                break;
            case 2:
                Activity activity2 = (AppLockMainActivity) target;
                activity2.finish();
                break;
            case 3:
                Activity activity3 = (AppLockSettingsActivity) target;
                activity3.finish();
                break;
            case 4:
                LockingView activity4 = (LockingView) target;
                // Lock type 1 is reported to the callback before the title bar's action popup is
                // closed. The popup may never have been created, so it is null-checked.
                activity4.lockingViewCallback.onLockTypeChanged(1);
                PopupWindow popupWindow = activity4.titleBar.actionPopup;
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                break;
            case 5:
                DeviceStatusActivity activity5 = (DeviceStatusActivity) target;
                // Opens the screen-check screen on top of the device status screen without
                // finishing it.
                activity5.startActivity(new Intent(activity5, ScreenCheckActivity.class));
                break;
            case 6:
                SelmeMexMainActivity activity6 = (SelmeMexMainActivity) target;
                // The activity finishes only when tryShowCreateShortcutDialog returns true. On
                // false it stays open.
                if (activity6.tryShowCreateShortcutDialog()) {
                    activity6.finish();
                }
                break;
            case 7:
                JunkCleanDeveloperActivity activity7 = (JunkCleanDeveloperActivity) target;
                activity7.finish();
                break;
            case 8:
                ScanJunkActivity.ScanJunkFragment fragment = (ScanJunkActivity.ScanJunkFragment) target;
                // getActivity returns null when the fragment is detached. In that case the whole
                // branch, including the call to K, is skipped.
                ScanJunkActivity activity8 = (ScanJunkActivity) fragment.getActivity();
                if (activity8 != null) {
                    // On API 33 and above the request goes through AppDiaryHelper and
                    // hasDataPermission is set right away. Older versions use the system folder
                    // picker below.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        AppDiaryHelper.requestDataAccess(activity8);
                        activity8.hasDataPermission = true;
                    } else {
                        // Wraps a fixed tree URI on the external storage documents provider in a
                        // DocumentFile, so that its URI can seed the picker's starting folder.
                        DocumentFile df = DocumentFile.fromTreeUri(activity8,
                                Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata"));
                        // Suppresses lint's InlinedApi warning for the intent constant used on the
                        // next line.
                        @SuppressLint("InlinedApi")
                        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
                        // Asks for read, write, prefix and persistable grants. The chosen tree and
                        // everything under it can then be accessed, and kept across restarts once
                        // the result side takes the persistable permission.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                            | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                            | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION
                            | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                        );
                        // DocumentsContract.EXTRA_INITIAL_URI exists only from API 26, so on older
                        // devices the picker opens at its default location.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, df.getUri());
                        }
                        try {
                            // The chosen tree comes back through onActivityResult with request
                            // code 102.
                            activity8.startActivityForResult(intent, 102);

                            // These two calls and the guide below run only when the picker launch
                            // did not throw.
                            com.adtiny.core.d.b();
                            com.adtiny.core.d.f();

                            // The guide starts after the picker, so it is the most recent launch.
                            // FLAG_ACTIVITY_NEW_TASK lets it start from this context in its own
                            // task.
                            Intent showDataDocumentGuideIntent = new Intent(activity8, DataDocumentGuideDialogActivity.class);
                            showDataDocumentGuideIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity8.startActivity(showDataDocumentGuideIntent);
                        } catch (ActivityNotFoundException e) {
                            // If no app handles the picker intent, the error is logged and neither
                            // the d calls nor the guide run. Execution still continues to K.
                            ScanJunkActivity.LOG.error(null, e);
                        }
                    }

                    // Runs on both API paths whenever the fragment has an activity, including
                    // after a failed picker launch.
                    fragment.K(activity8);
                }
                break;
            case 9:
                AboutActivity activity9 = (AboutActivity) target;
                activity9.finish();
                break;
            case 10:
                InitEngineActivity activity10 = (InitEngineActivity) target;
                // Clicks made before isReady is true do nothing.
                if (activity10.isReady) {
                    // Both outcomes open MainActivity and finish this screen. The passing branch
                    // also calls h with the I_InitEngine tag, and the other branch sends a failure
                    // event instead.
                    if (com.adtiny.core.d.b().c()) {
                        Intent intent = new Intent(activity10, MainActivity.class);
                        activity10.startActivity(intent);

                        com.adtiny.core.d.b().h(activity10, "I_InitEngine", null);
                        activity10.finish();
                    } else {
                        Analytics analytics = Analytics.getInstance();
                        // The reason comes from the config state. A click before the remote config
                        // arrives sends reason=RemoteConfigNotReady, and a click after it sends
                        // AdNotLoaded.
                        String reason = ConfigManager.getInstance().remoteConfigReady ? "AdNotLoaded" : "RemoteConfigNotReady";
                        HashMap map = new HashMap();
                        map.put("reason", reason);
                        analytics.sendEvent("ADS_InitEngineAdFailed", map);

                        Intent intent = new Intent(activity10, MainActivity.class);
                        activity10.startActivity(intent);
                        activity10.finish();
                    }
                }
                break;
            case 11:
                SuggestOneSaleActivity activity11 = (SuggestOneSaleActivity) target;
                SuggestOneSaleActivity.ExitOfferDialogFragment dialogFragment = new SuggestOneSaleActivity.ExitOfferDialogFragment();
                // Shows a new exit-offer dialog through f0 with the activity and the tag. Nothing
                // on the activity itself changes here.
                dialogFragment.f0(activity11, "ConfirmExitOneTimeOfferDialogFragment");
                break;
            case 12:
                ScanStatusFragment fragment12 = (ScanStatusFragment) target;
                // The intent is built from the fragment's context. The CLK_PrimaryButton event,
                // with to=antivirus, is sent after the start call returns.
                fragment12.startActivity(new Intent(fragment12.getContext(), PrepareScanVirusActivity.class));
                Analytics analytics = Analytics.getInstance();
                HashMap map = new HashMap();
                map.put("to", "antivirus");
                analytics.sendEvent("CLK_PrimaryButton", map);
                break;
            case 13:
                PrepareNetworkSpeedTestActivity activity13 = (PrepareNetworkSpeedTestActivity) target;
                activity13.finish();
                break;
            case 14:
                AppPermissionsActivity activity14 = (AppPermissionsActivity) target;
                try {
                    // The settings page is addressed by a package URI built from the activity's
                    // packageName. For example, package name a.b gives package:a.b, which opens
                    // that app's details page.
                    Intent settingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", activity14.packageName, null);
                    settingsIntent.setData(uri);
                    activity14.startActivity(settingsIntent);

                    Analytics analytics2 = Analytics.getInstance();
                    HashMap map2 = new HashMap();
                    map2.put("package_name", activity14.packageName);
                    analytics2.sendEvent("CLK_PM_ManagePermission", map2);

                } catch (Exception e) {
                    // Any exception, whether from a missing settings activity or elsewhere, goes
                    // to CrashReporter. The analytics event is then skipped, because it follows
                    // startActivity inside the try.
                    CrashReporter.getInstance().recordException(e);
                }
                break;
            case 15:
                RecentAppMainActivity activity15 = (RecentAppMainActivity) target;
                // Passes 273 and true to PermissionSettingsHelper.openSettings together with the
                // activity. The d calls that follow run after it returns.
                PermissionSettingsHelper.openSettings(activity15, 273, true);
                com.adtiny.core.d.b();
                com.adtiny.core.d.f();
                // Builds a callback, wraps it with the label Usage, and posts it to the main
                // handler to run once 60,000 ms (one minute) after this click. Each click posts
                // another such task.
                androidx.constraintlayout.core.state.MultiTypeDispatcher usageCheckCallback = new androidx.constraintlayout.core.state.MultiTypeDispatcher(7);
                androidx.browser.trusted.DispatchRunnable usageCheckTask = new androidx.browser.trusted.DispatchRunnable(6, usageCheckCallback, "Usage");
                AppHandlers.mainHandler.postDelayed(usageCheckTask, 60 * 1000);
                break;
            case 16:
                RecentAppLaunchFragment fragment16 = (RecentAppLaunchFragment) target;
                DurationPickerDialog pickerDialog = new DurationPickerDialog();
                Bundle args = new Bundle();
                // The sddf:duration_usage argument is set to 1. setArguments comes before
                // showInFragment because a fragment's arguments cannot be replaced once it is
                // added and its state is saved.
                args.putInt("sddf:duration_usage", 1);
                pickerDialog.setArguments(args);
                pickerDialog.showInFragment(fragment16);
                break;
            case 17:
                ScreenCheckActivity activity17 = (ScreenCheckActivity) target;
                activity17.finish();
                break;
            case 18:
                ScreenshotRecycleBinActivity activity18 = (ScreenshotRecycleBinActivity) target;
                activity18.finish();
                break;
            case 19:
                ScreenshotViewDialog dialog19 = (ScreenshotViewDialog) target;
                // Closes the screenshot viewer through dismissSafely rather than a plain dismiss.
                dialog19.dismissSafely();
                break;
            case 20:
                WebBrowserActivity activity20 = (WebBrowserActivity) target;
                // In edit mode the click is ignored. Otherwise the current URL goes to the edit
                // screen as the url extra, and its result returns with request code 5.
                if (!activity20.isEditMode) {
                    String url = activity20.currentUrl;
                    Intent intent = new Intent(activity20, WebBrowserEditUrlActivity.class);
                    intent.putExtra("url", url);
                    activity20.startActivityForResult(intent, 5);
                    // Zero enter and exit animations make the switch to the edit screen instant.
                    activity20.overridePendingTransition(0, 0);
                }
                break;
            case 21:
                AlvaVelMainActivity activity21 = (AlvaVelMainActivity) target;
                PhotoGroupAdapter adapter = activity21.photoGroupAdapter;
                // Gathers every photo of every group into one set, so a photo listed in two groups
                // counts once under Photo's equals and hashCode.
                HashSet<Photo> checkedPhotos1 = new HashSet<Photo>();
                // The group count is read once from adapter.groups, while each group is fetched by
                // index through getGroup.
                int group21 = adapter.groups.size();
                for (int i2 = 0; i2 < group21; i2++) {
                    PhotoGroup photoGroup = (PhotoGroup) adapter.getGroup(i2);
                    checkedPhotos1.addAll(photoGroup.photos);
                }

                // Sizes are summed into a long. For example, two distinct photos of sizes
                // 3,000,000 and 2,500,000 give count 2 and size 5,500,000.
                long size = 0;
                for (Photo photo : checkedPhotos1) {
                    size += photo.size;
                }
                int count = checkedPhotos1.size();
                AlvaVelMainActivity.ConfirmCleanPhotosDialogFragment fragment21 = new AlvaVelMainActivity.ConfirmCleanPhotosDialogFragment();
                Bundle args2 = new Bundle();
                // The confirm dialog receives clean_group false plus the count and size. An
                // adapter with no groups still shows it, with count 0 and size 0.
                args2.putBoolean("clean_group", false);
                args2.putInt("count", count);
                args2.putLong("size", size);
                fragment21.setArguments(args2);
                fragment21.f0(activity21, "ConfirmCleanPhotosDialogFragment");
                break;
            case 22:
                MelmeRelDeveloperActivity activity22 = (MelmeRelDeveloperActivity) target;
                activity22.finish();
                break;
            case 23:
                MelmeRelMainActivity activity23 = (MelmeRelMainActivity) target;
                activity23.finish();
                break;
            case 24:
                WidgetFunctionActivity activity24 = (WidgetFunctionActivity) target;
                activity24.finish();
                break;
            case 25:
                WifiSecurityMainActivity activity25 = (WifiSecurityMainActivity) target;
                activity25.finish();
                break;
            default:
                // Any caseIndex outside 0 to 25 lands here. The target must then be a
                // PNAPIContentInfoView, and it is passed to Ad.a together with the clicked view.
                Ad.a((PNAPIContentInfoView) target, view);
                break;
        }

    }
}
