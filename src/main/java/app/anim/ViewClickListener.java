/*
 * Dispatches a click to one of 17 actions, numbered 0 to 16, or a default, chosen by the caseIndex
 * given at construction. Each branch first casts the target to the type it expects, so a
 * mismatched pair fails with ClassCastException only on click. The branches cover closing screens
 * and dialogs, opening the uninstall prompt or other screens, toggling a full-screen photo viewer
 * and a photo's selection, starting a purchase, and forwarding a list item to its presenter. Apart
 * from its two final fields the listener holds no state, and a click runs exactly one branch.
 */
package app.anim;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.PopupWindow;

import analytics.Analytics;
import app.calvovia.ui.ScreenshotViewDialog;
import appstats.RecentAppLaunchFragment;
import com.alsato.security.antivirus.ui.activity.AntivirusAppsActivity;
import com.alsato.security.antivirus.ui.activity.PrepareScanVirusActivity;
import com.alsato.security.applock.ui.activity.AppLockSettingsActivity;
import com.alsato.security.applock.ui.view.LockingView;
import com.alsato.security.appmanager.ui.activity.AppBackupManagerActivity;
import com.alsato.security.emptyfolder.ui.activity.EmptyFolderMainActivity;
import com.alsato.security.selmemex.ui.activity.SelmeMexMainActivity;
import com.alsato.security.junkclean.ui.activity.CleanCommonDialogActivity;
import com.alsato.security.main.ui.activity.AppLicenseUpgradeActivity;
import com.alsato.security.main.ui.activity.SuggestOneSaleActivity;
import com.alsato.security.networkspeed.ui.activity.PrepareNetworkSpeedTestActivity;
import com.alsato.security.securebrowser.ui.activity.WebBrowserActivity;
import com.alsato.security.alvavel.ui.activity.AlvaVelImageViewActivity;
import com.alsato.security.melmerel.ui.activity.MelmeRelMainActivity;
import com.alsato.security.widget.activity.WidgetFunctionActivity;
import com.alsato.security.widget.activity.WidgetManualGuideActivity;
import com.welvelix.common.permissionguide.activity.PermissionRequestAutoCloseActivity;

import net.pubnative.lite.sdk.views.PNAPIContentInfoView;
import melmerel.model.CleanItem;
import melmerel.presenter.CleanItemPresenter;
import melmerel.recyclebin.CleanItemAdapter;

// Shared click listener; caseIndex selects which screen's action runs on target.
public final class ViewClickListener implements View.OnClickListener {
    /**
     * The object acted on by the selected case. It may be an activity, dialog fragment, custom
     * view or view holder, and its type must match that case's cast.
     */
    public final Object target;
    /**
     * Values 0 to 16 select a named case. Anything else reaches the default branch, which needs a
     * PNAPIContentInfoView target.
     */
    public final int caseIndex;

    /**
     * No validation happens here. A wrong type or a null target surfaces only when the listener
     * fires.
     */
    public ViewClickListener(Object target, int caseIndex) {
        this.target = target;
        this.caseIndex = caseIndex;
    }

    @Override
    public final void onClick(View view) {
        switch (caseIndex) {
            case 0:
                AntivirusAppsActivity fragment = (AntivirusAppsActivity) target;
                // Builds a package URI from packageName and fires ACTION_DELETE, which brings up
                // the system uninstall prompt for that package. The result returns with request
                // code 1.
                Uri uri = Uri.parse("package:" + fragment.packageName);
                Intent intent = new Intent("android.intent.action.DELETE", uri);
                fragment.startActivityForResult(intent, 1);
                break;
            case 1:
                Activity activity = (PrepareScanVirusActivity) target;
                activity.finish();
                break;
            case 2:
                AppLockSettingsActivity.ChooseLockTypeDialog fragment2 = (AppLockSettingsActivity.ChooseLockTypeDialog) target;
                // The dialog is dismissed first and its host activity is looked up afterwards. If
                // the fragment is already detached nothing more happens; otherwise lock type 1 is
                // opened.
                fragment2.dismiss();
                AppLockSettingsActivity activity2 = (AppLockSettingsActivity) fragment2.getActivity();
                if (activity2 != null) {
                    AppLockSettingsActivity.openLockTypeActivity(activity2, 1);
                }
                break;
            case 3:
                LockingView activity3 = (LockingView) target;
                // Works like the other LockingView branch but reports lock type 2. The popup is
                // closed only if it exists.
                activity3.lockingViewCallback.onLockTypeChanged(2);
                PopupWindow popupWindow = activity3.titleBar.actionPopup;
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                break;
            case 4:
                AppBackupManagerActivity activity4 = (AppBackupManagerActivity) target;
                activity4.finish();
                break;
            case 5:
                EmptyFolderMainActivity activity5 = (EmptyFolderMainActivity) target;
                // Acts as a two-step back. A visible paths view is hidden first, and a click while
                // it is GONE or INVISIBLE finishes the activity.
                if (activity5.pathsView.getVisibility() == View.VISIBLE) {
                    activity5.pathsView.setVisibility(View.GONE);
                } else {
                    activity5.finish();
                }
                break;
            case 6:
                SelmeMexMainActivity.SuggestCreateGameShortcutDialog fragment6 = (SelmeMexMainActivity.SuggestCreateGameShortcutDialog) target;
                Activity activity6 = fragment6.getActivity();
                if (activity6 != null) {
                    // K receives the host activity while the fragment is still attached. The
                    // activity then finishes only when cancelFinish is true.
                    fragment6.K(fragment6.getActivity());
                    if (fragment6.cancelFinish) {
                        SelmeMexMainActivity.log.info("pressed cancel to finish activity");
                        activity6.finish();
                    }
                }
                break;
            case 7:
                CleanCommonDialogActivity.CleanCommonDialogFragment fragment7 = (CleanCommonDialogActivity.CleanCommonDialogFragment) target;
                // Passes the host activity, which may be null if the fragment is detached, to
                // dismissSafely.
                fragment7.dismissSafely(fragment7.getActivity());
                break;
            case 8:
                SuggestOneSaleActivity fragment8 = (SuggestOneSaleActivity) target;
                // With no loaded product, the user goes to the license upgrade screen and this one
                // finishes. With a product, the purchase starts directly. Both paths use the
                // source tag SuggestOneSale.
                if (fragment8.currentProduct == null) {
                    AppLicenseUpgradeActivity.launch(fragment8, "SuggestOneSale");
                    fragment8.finish();
                } else {
                    fragment8.getPresenter().startPurchase(fragment8.currentProduct, "SuggestOneSale");
                }
                break;
            case 9:
                PrepareNetworkSpeedTestActivity fragment9 = (PrepareNetworkSpeedTestActivity) target;
                // Without Wi-Fi a reminder dialog appears instead of the test. With Wi-Fi
                // connected the test starts through animateOutAndStartTest.
                if (!fragment9.wifiConnected) {
                    PrepareNetworkSpeedTestActivity.WifiReminderDialogFragment dialogFragment = new PrepareNetworkSpeedTestActivity.WifiReminderDialogFragment();
                    dialogFragment.f0(fragment9, "WifiReminderDialogFragment");
                } else {
                    fragment9.animateOutAndStartTest();
                }
                break;
            case 10:
                RecentAppLaunchFragment fragment10 = (RecentAppLaunchFragment) target;
                // Switches the launch list to launch type 0.
                fragment10.showLaunchType(0);
                break;
            case 11:
                ScreenshotViewDialog.ScreenshotViewHolder viewHolder = (ScreenshotViewDialog.ScreenshotViewHolder) target;
                // outerOf yields the dialog that owns this view holder, so a tap on any page
                // toggles that dialog's bars.
                ScreenshotViewDialog dialog = (ScreenshotViewDialog) androidx.activity.ScreenStepRunnable.outerOf(viewHolder);
                // The title bar's alpha picks the direction. Above 0 means the bars are showing,
                // so they fade out and slide off by their measured heights; for example, a
                // 150-pixel title bar moves to -150.
                if (dialog.titleBar.getAlpha() > 0.0f) {
                    // 全屏
                    dialog.titleBar.animate().alpha(0f).translationY(-dialog.titleBar.getMeasuredHeight()).start();
                    dialog.bottomBar.animate().alpha(0f).translationY(dialog.bottomBar.getMeasuredHeight()).start();
                    // Hiding adds FULLSCREEN and HIDE_NAVIGATION to the layout flags.
                    // IMMERSIVE_STICKY lets the system bars reappear briefly on a swipe without
                    // clearing those flags.
                    dialog.getDialog().getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                } else {
                    // 退出全屏
                    dialog.titleBar.animate().alpha(1f).translationY(0).start();
                    dialog.bottomBar.animate().alpha(1f).translationY(0).start();
                    // Showing keeps the LAYOUT flags, so content stays laid out behind the system
                    // bars and does not jump when they return.
                    dialog.getDialog().getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }
                break;
            // Shows the activity's existing editDialog; no new dialog is created per click.
            case 12:
                ((WebBrowserActivity)target).editDialog.show();
                break;
            case 13:
                AlvaVelImageViewActivity activity11 = (AlvaVelImageViewActivity) target;
                // Toggles the photo's membership in its group's photos: present means remove,
                // absent means add. updateSelectedState runs after either path.
                if (activity11.photoGroup.photos.contains(activity11.photo)) {
                    activity11.photoGroup.photos.remove(activity11.photo);
                } else {
                    activity11.photoGroup.photos.add(activity11.photo);
                }
                activity11.updateSelectedState();
                break;
            case 14:
                CleanItemAdapter.CleanItemViewHolder viewHolder1 = (CleanItemAdapter.CleanItemViewHolder) target;

                // The adapter and its actionListener are read at click time, so a listener set
                // after the holder was bound is still used.
                CleanItemAdapter cleanItemAdapter = viewHolder1.cleanItemAdapter;
                CleanItemAdapter.CleanItemActionListener actionListener = cleanItemAdapter.actionListener;
                int position1 = viewHolder1.getAdapterPosition();
                // Nothing happens when no listener is set or the holder has no adapter position.
                if (actionListener != null && position1 >= 0) {
                    // The listener is cast to MelmeRelMainActivity.CleanItemListener, so
                    // any other listener type throws. A null item is skipped.
                    CleanItem item1 = cleanItemAdapter.items.get(position1);
                    if (item1 != null) {
                        ((CleanItemPresenter) ((MelmeRelMainActivity.CleanItemListener) actionListener).owner.Z2())
                            .openCleanItem(item1);
                    }
                }
                break;
            case 15:
                WidgetFunctionActivity activity12 = (WidgetFunctionActivity) target;
                // The guide screen opens on top of this one. The analytics event is sent
                // afterwards with no parameters.
                activity12.startActivity(new Intent(activity12, WidgetManualGuideActivity.class));
                Analytics.getInstance().sendEvent("click_more_in_widget_function", null);
                break;
            case 16:
                PermissionRequestAutoCloseActivity activity14 = (PermissionRequestAutoCloseActivity) target;
                // Closes the permission request activity on the click.
                activity14.finish();
                break;
            default:
                // Indices outside 0 to 16 arrive here. The target must be a PNAPIContentInfoView,
                // and it is passed with the clicked view to the static method a.
                PNAPIContentInfoView.a((PNAPIContentInfoView) target, view);
                break;
        }
    }
}
