/*
 * One click handler shared by many screens. The type code given at construction picks one of 25
 * actions, and the target is cast to the class that action needs. The actions finish activities,
 * put title bars in View mode, dismiss dialog fragments, toggle a locking option, request a
 * home-screen widget, act on a tap on the upgrade side message, and open a confirmation dialog for
 * screenshot cleanup. Some actions also send analytics events. The caller must pair each type with
 * a target of the right class, or the cast throws ClassCastException when the view is clicked.
 */
package app.anim;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

import com.alsato.security.antivirus.ui.activity.RealtimeVirusDetectedActivity;
import com.alsato.security.applock.ui.activity.AddAppLockActivity;
import com.alsato.security.applock.ui.activity.AppLockMainActivity;
import com.alsato.security.applock.ui.activity.BreakInAlertSettingActivity;
import com.alsato.security.applock.ui.view.LockingView;
import com.alsato.security.appmanager.ui.activity.AppManagerActivity;
import com.alsato.security.elvifen.ui.activity.ScanElviFenActivity;
import com.alsato.security.clipboardmanager.ui.activity.ClipboardManagerActivity;
import com.alsato.security.common.ui.activity.SuggestIgnoreBatteryActivity;
import com.alsato.security.emptyfolder.ui.activity.EmptyFolderMainActivity;
import com.alsato.security.junkclean.ui.activity.ScanJunkActivity;
import com.alsato.security.main.ui.activity.AppLicenseUpgradeActivity;
import com.alsato.security.main.ui.activity.MainActivity;
import com.alsato.security.main.ui.activity.SuggestRemoveAdsActivity;
import com.alsato.security.main.ui.activity.developer.NotificationReminderDeveloperActivity;
import com.alsato.security.main.ui.view.SideMessageView;
import com.alsato.security.networktraffic.ui.activity.NetworkTrafficMainActivity;
import com.alsato.security.calvovia.model.ScreenshotImage;
import com.alsato.security.calvovia.ui.activity.ScreenshotMainActivity;
import com.alsato.security.alvavel.ui.activity.PhotoRecycleBinActivity;
import com.alsato.security.alvavel.ui.activity.AlvaVelImageViewActivity;
import com.alsato.security.melmerel.ui.activity.MelmeRelJunkMessageActivity;
import com.alsato.security.widget.activity.WidgetFunctionActivity;
import com.alsato.security.widget.provider.StorageUsageWidgetProvider;
import com.alsato.security.widget.receiver.AddWidgetBroadcastReceiver;
import com.alsato.security.wifisecurity.ui.activity.WifiSecurityMainActivity;
import com.welvelix.common.ui.dialog.MessageDialogFragment;
import com.welvelix.common.ui.view.TitleBar;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import analytics.Analytics;
import device.AppUtils;
import clipboard2.ClipboardActions;
import helper.AppDiaryHelper;
import app.home.HomeFragment;
import app.home.SideMessageListener;
import net.pubnative.lite.sdk.views.PNAPIContentInfoView;
import net.pubnative.lite.sdk.vpaid.vast.ViewControllerVast;
import permission.NotificationPermissionHelper;
import appstats.RecentAppLaunchFragment;
import app.calvovia.view.ScreenshotSelectionView;
import app.calvovia.ui.ConfirmCleanScreenshotsDialog;

public final class MultiActionClickListener implements View.OnClickListener {

    private final int type;
    /**
     * Held as Object because the targets share no common type, so each case casts it.
     */
    private final Object target;

    public MultiActionClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0:
                RealtimeVirusDetectedActivity activity = (RealtimeVirusDetectedActivity) target;
                // Runs the runnable on a separate thread and then finishes the activity without
                // waiting for it.
                new Thread(new androidx.activity.ScreenStepRunnable(activity, 5)).start();
                activity.finish();
                break;
            case 1:
                AddAppLockActivity addAppLockActivity = (AddAppLockActivity) target;
                addAppLockActivity.titleBar.setTitleMode(TitleBar.TitleMode.View);
                break;
            case 2:
                AppLockMainActivity.FloatWindowDialogFragment fragment =
                        (AppLockMainActivity.FloatWindowDialogFragment) target;
                fragment.dismissSafely(fragment.getActivity());
                break;
            case 3:
                BreakInAlertSettingActivity breakInAlertSettingActivity =
                        (BreakInAlertSettingActivity) target;
                breakInAlertSettingActivity.finish();
                break;
            case 4:
                LockingView lockingView = (LockingView) target;
                // Reads the checkbox before changing it, so the item is set to the opposite state;
                // a checked box becomes unchecked.
                final boolean hiddenFilePathsChecked = lockingView.hiddenPathMenuItem.checkBox.isChecked();
                lockingView.hiddenPathMenuItem.setMenuChecked(!hiddenFilePathsChecked);
                // Passes style code 4 and the checkbox state read back after the toggle to the
                // locking view's callback.
                lockingView.lockingViewCallback.applyLockStyle(4,
                        lockingView.hiddenPathMenuItem.checkBox.isChecked());
                PopupWindow popupWindow = lockingView.titleBar.actionPopup;
                // The title bar may have no popup at this point, so it is dismissed only when
                // present.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                break;
            case 5:
                AppManagerActivity appManagerActivity = (AppManagerActivity) target;
                appManagerActivity.titleBar.setTitleMode(TitleBar.TitleMode.View);
                break;
            case 6:
                ScanElviFenActivity scanElviFenActivity = (ScanElviFenActivity) target;
                // Builds the filter dialog with argument 0 and shows it under the tag
                // TypeFilterDialogFragment.
                ScanElviFenActivity.FilterDialog.newInstance(0)
                        .showSafely(scanElviFenActivity, "TypeFilterDialogFragment");
                break;
            case 7:
                ClipboardManagerActivity clipboardManagerActivity = (ClipboardManagerActivity) target;
                ((ClipboardActions) clipboardManagerActivity.getPresenter()).reload();
                break;
            case 8:
                SuggestIgnoreBatteryActivity.SuggestIgnoreBatteryDialogFragment ignoreBatteryDialogFragment =
                        (SuggestIgnoreBatteryActivity.SuggestIgnoreBatteryDialogFragment) target;
                FragmentActivity activity2 = ignoreBatteryDialogFragment.getActivity();
                // When the fragment is detached, neither the permission request nor the dismissal
                // runs.
                if (activity2 != null) {
                    NotificationPermissionHelper.requestPermission(activity2, 257);
                    ignoreBatteryDialogFragment.dismissSafely(activity2);
                }
                break;
            case 9:
                EmptyFolderMainActivity emptyFolderMainActivity = (EmptyFolderMainActivity) target;
                // Shows the paths view and tells the adapter its data changed, so the rows are
                // redrawn.
                emptyFolderMainActivity.pathsView.setVisibility(View.VISIBLE);
                emptyFolderMainActivity.adapter.notifyDataSetChanged();
                break;
            case 10:
                ScanJunkActivity scanJunkActivity = (ScanJunkActivity) target;
                scanJunkActivity.finish();
                break;
            case 11:
                MainActivity.TryWidgetDialogFragment messageDialog = (MainActivity.TryWidgetDialogFragment) target;
                FragmentActivity hostActivity = messageDialog.getActivity();
                // When the dialog is detached, nothing happens: no event, no widget request and no
                // dismissal.
                if (hostActivity != null) {
                    Analytics.getInstance()
                            .sendEvent("click_try_in_widget_dialog", null);
                    AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(hostActivity);
                    // Pinning needs Android O (API 26) and a launcher that accepts pin requests.
                    // Otherwise the user is sent to WidgetFunctionActivity instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                            && appWidgetManager.isRequestPinAppWidgetSupported()) {
                        Intent intent = new Intent(hostActivity, AddWidgetBroadcastReceiver.class);
                        // The pending broadcast carries type storage_usage to
                        // AddWidgetBroadcastReceiver.
                        intent.putExtra("type", "storage_usage");
                        Class<?> providerClass = StorageUsageWidgetProvider.class;
                        // Asks the launcher to pin the storage usage widget
                        androidx.core.util.Api26Calls.requestPinWidget(appWidgetManager,
                                new ComponentName(hostActivity, providerClass),
                                PendingIntent.getBroadcast(hostActivity, 1002, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
                        Analytics.getInstance().sendEvent("inapp_add_battery_usage_widget", null);
                    } else {
                        hostActivity.startActivity(new Intent(hostActivity, WidgetFunctionActivity.class));
                    }
                    // The dialog is dismissed on both the pin path and the fallback path.
                    messageDialog.dismissSafely(hostActivity);
                }
                break;
            case 12:
                SuggestRemoveAdsActivity suggestRemoveAdsActivity = (SuggestRemoveAdsActivity) target;
                suggestRemoveAdsActivity.finish();
                break;
            case 13:
                NotificationReminderDeveloperActivity reminderDeveloperActivity =
                        (NotificationReminderDeveloperActivity) target;
                reminderDeveloperActivity.finish();
                break;
            case 14:
                SideMessageView sideMessageView = (SideMessageView) target;
                SideMessageView.Callback listener = sideMessageView.callback;
                // With no callback set, the tap does nothing: no launch, no stored time, no event.
                if (listener != null) {
                    // Assumes the callback is a SideMessageListener and works through its host
                    // fragment.
                    HomeFragment homeFragment = ((SideMessageListener) listener).host;
                    AppLicenseUpgradeActivity.launch(homeFragment.getContext(),
                            "SideMessage");
                    Context context = homeFragment.getContext();
                    // The current time in milliseconds is stored under
                    // close_premium_side_message_time in the private preferences file named main.
                    long now = System.currentTimeMillis();
                    SharedPreferences prefs = context.getSharedPreferences("main", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = null;
                    // The null checks on prefs and edit only decide whether the time is written.
                    // The hiding and the analytics event below run in either case.
                    if (prefs != null) {
                        edit = prefs.edit();
                    }
                    String prefCloseSideMessageKey = "close_premium_side_message_time";
                    if (edit != null) {
                        edit.putLong(prefCloseSideMessageKey, now).apply();
                    }
                    // Hides the view and clears the shown flag together, so the fragment's flag
                    // matches what is on screen.
                    homeFragment.sideMessageView.setVisibility(View.GONE);
                    homeFragment.sideMessageShown = false;
                    Analytics analytics = Analytics.getInstance();
                    // The event carries content set to UpgradeLicense.
                    HashMap map = new HashMap<>();
                    map.put("content", "UpgradeLicense");
                    analytics.sendEvent("CLK_SideMessage", map);
                }
                break;
            case 15:
                NetworkTrafficMainActivity networkTrafficMainActivity = (NetworkTrafficMainActivity) target;
                AppDiaryHelper.show(networkTrafficMainActivity);
                break;
            case 16:
                RecentAppLaunchFragment recentAppLaunchFragment = (RecentAppLaunchFragment) target;
                recentAppLaunchFragment.showLaunchType(2);
                break;
            case 17:
                ScreenshotMainActivity screenshotMainActivity = (ScreenshotMainActivity) target;
                ScreenshotSelectionView selectionView =
                        (ScreenshotSelectionView) screenshotMainActivity.getPresenter();
                // Assumes the activity's presenter is a ScreenshotSelectionView.
                List<ScreenshotImage> screenshotImageList =
                        selectionView.getSelectedScreenshots();
                // Sums the sizes into a long, which can hold totals past the int range. For
                // example, three screenshots of 1,000, 2,500 and 500 bytes give size 4,000 and
                // count 3.
                long size = 0;
                for (int i = 0, screenshotImageListSize = screenshotImageList.size();
                     i < screenshotImageListSize; i++) {
                    ScreenshotImage screenshotImage = screenshotImageList.get(i);
                    size += screenshotImage.getSize();
                }
                // With nothing selected, the dialog still opens, with count 0 and size 0.
                int count = screenshotImageList.size();
                ConfirmCleanScreenshotsDialog cleanScreenshotsDialog = new ConfirmCleanScreenshotsDialog();
                Bundle args = new Bundle();
                // The dialog reads count and size from its fragment arguments under these keys.
                args.putInt("count", count);
                args.putLong("size", size);
                cleanScreenshotsDialog.setArguments(args);
                cleanScreenshotsDialog.showSafely(screenshotMainActivity,
                        "ConfirmCleanScreenshotDialogFragment");
                break;
            case 18:
                PhotoRecycleBinActivity recycleBinActivity = (PhotoRecycleBinActivity) target;
                HashSet selectedImagePathSet =
                        recycleBinActivity.adapter.getSelectedItems();
                // Passes the selected set to the presenter, then reports how many items were
                // chosen.
                recycleBinActivity.getPresenter().setItems(selectedImagePathSet);
                Analytics analytics = Analytics.getInstance();
                HashMap map = new HashMap<>();
                int countRange1 = selectedImagePathSet.size();
                // AppUtils.getCountRange turns the raw count into a range label before it is sent.
                map.put("range", AppUtils.getCountRange(countRange1));
                analytics.sendEvent("restore_similar_photos", map);
                break;
            case 19:
                AlvaVelImageViewActivity photoImageViewActivity =
                        (AlvaVelImageViewActivity) target;
                photoImageViewActivity.finish();
                break;
            case 20:
                MelmeRelJunkMessageActivity cleanerJunkMessageActivity =
                        (MelmeRelJunkMessageActivity) target;
                cleanerJunkMessageActivity.finish();
                break;
            case 21:
                WifiSecurityMainActivity wifiSecurityMainActivity =
                        (WifiSecurityMainActivity) target;
                // Opens the system Wi-Fi settings screen directly.
                wifiSecurityMainActivity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                break;
            case 22:
                MessageDialogFragment messageDialogFragment = (MessageDialogFragment) target;
                FragmentActivity dialogActivity = messageDialogFragment.getActivity();
                // Dismisses only while the fragment is attached to an activity.
                if (dialogActivity != null) {
                    messageDialogFragment.dismissSafely(dialogActivity);
                }
                break;
            case 23:
                // Passes the target and the clicked view to the static method b.
                PNAPIContentInfoView.b((PNAPIContentInfoView) target, v);
                break;
            // Every type above 23 lands here.
            default:
                ViewControllerVast.b((ViewControllerVast) target, v);
        }
    }
}
