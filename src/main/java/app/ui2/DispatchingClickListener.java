/*
 * Routes each click to one of 29 numbered handlers, chosen by the integer case id fixed at
 * construction. Ids outside 0 to 28 go to a default branch. Each handler casts the stored target
 * to the type its case expects. Pairing the right id with the right target is therefore the
 * caller's duty, and a mismatch throws ClassCastException when the view is clicked. Many cases
 * just finish the target activity; the others open a dialog, start another screen, show a popup,
 * switch a title bar mode, start an animation or hand the click to another class. Every branch
 * returns after its own work, so no case falls through into the next.
 */
package app.ui2;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.PopupWindow;

import analytics.Analytics;

import app.dialog2.DurationPickerDialog;
import app.home.HomeFragment;
import app.license.ui.LicenseUpgradeActivity;
import app.photo.RecycledPhotoHideListener;
import app.photo.RecycledPhotoShowListener;

import helper.AppDiaryHelper;

import com.adtiny.core.AdHelper;
import com.alsato.security.ads.AdsDebugActivity;
import com.alsato.security.antivirus.ui.activity.AntivirusEngineReadyActivity;
import com.alsato.security.antivirus.ui.activity.AntivirusSettingsActivity;
import com.alsato.security.antivirus.ui.activity.VirusPatternUpdateActivity;
import com.alsato.security.appdiary.ui.activity.AppDiaryActivity;
import com.alsato.security.applock.ui.view.LockingTitleBar;
import com.alsato.security.appmanager.ui.activity.AppManagerActivity;
import com.alsato.security.batteryinfo.ui.activity.BatteryInfoMainActivity;
import com.alsato.security.junkclean.ui.activity.PrepareScanJunkActivity;
import com.alsato.security.junkclean.ui.activity.ScanJunkActivity;
import com.alsato.security.main.ui.activity.AppLicenseUpgradeActivity;
import com.alsato.security.main.ui.activity.ChristmasSaleActivity;
import com.alsato.security.main.ui.activity.NotificationSettingActivity;
import com.alsato.security.main.ui.activity.SettingsActivity;
import com.alsato.security.main.ui.activity.developer.PushDeveloperActivity;
import com.alsato.security.permissionmanager.ui.activity.PermissionManagerMainActivity;
import com.alsato.security.recentapp.ui.activity.RecentAppMainActivity;
import com.alsato.security.calvovia.ui.activity.ScreenshotMainActivity;
import com.alsato.security.calvovia.ui.activity.ScreenshotRecycleBinActivity;
import com.alsato.security.securebrowser.ui.activity.WebBrowserEditUrlActivity;
import com.alsato.security.alvavel.ui.activity.RecycledPhotoPreviewActivity;
import com.alsato.security.alvavel.ui.activity.AlvaVelMainActivity;
import com.alsato.security.melmerel.ui.activity.FileRecycleBinActivity;
import com.alsato.security.wifisecurity.ui.activity.WifiSecurityMainActivity;
import com.smaato.sdk.interstitial.view.InterstitialAdActivity;
import com.smaato.sdk.nativead.view.RendererHelper;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView;
import com.welvelix.common.appupdate.UpdateDialogFragment;
import com.welvelix.common.ui.view.TitleBar;

import appstats.ScanStatsFragment;

import feature.FeatureRegistry;

import java.util.HashSet;

/**
 * Shared click listener; the case id selects which handling applies to the given target.
 */
public final class DispatchingClickListener implements View.OnClickListener {
    /**
     * Selects the branch taken in onClick; final, so one listener always performs the same action.
     */
    public final int caseId;
    /**
     * Object the chosen branch acts on; its runtime type must match the cast in that branch.
     */
    public final Object target;
    
    /**
     * Target comes first, then the case id; nothing is checked here, so a wrong pair only fails on
     * the first click.
     */
    public DispatchingClickListener(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Stays View unless case 28 replaces it; case 14 relies on this starting value.
        TitleBar.TitleMode titleMode = TitleBar.TitleMode.View;
        switch (caseId) {
            case 0: {
                ((AdsDebugActivity)target).finish();
                return;
            }
            case 1: {
                AntivirusEngineReadyActivity engineReadyActivity = (AntivirusEngineReadyActivity)target;
                // Dereferences the target, so a null one fails here before the dialog is created.
                engineReadyActivity.getClass();
                new AntivirusEngineReadyActivity.DeepScanChoiceDialog().showSafely(engineReadyActivity, "ChooseDeepScanDialogFragment");
                return;
            }
            case 2: {
                ((AntivirusSettingsActivity)target).finish();
                return;
            }
            case 3: {
                ((VirusPatternUpdateActivity)target).finish();
                return;
            }
            case 4: {
                ((AppDiaryActivity)target).finish();
                return;
            }
            case 5: {
                LockingTitleBar lockingTitleBar = (LockingTitleBar)target;
                PopupWindow popup = lockingTitleBar.actionPopup;
                // A popup that is already on screen is left alone, so repeated taps do not reopen
                // it.
                if(popup != null) {
                    if(popup.isShowing()) {
                        return;
                    }
                }
                // The popup is built only on first use and kept in the title bar, then anchored
                // below moreView on every later tap.
                if(lockingTitleBar.actionPopup == null) {
                    lockingTitleBar.actionPopup = lockingTitleBar.new ActionPopupWindow(lockingTitleBar.popupActionBar);
                }
                lockingTitleBar.actionPopup.showAsDropDown(lockingTitleBar.moreView);
                return;
            }
            case 6: {
                AppManagerActivity appManagerActivity = (AppManagerActivity)target;
                HashSet selectedPackages = appManagerActivity.selectedPackages;
                // Nothing happens when the selection is null or empty; otherwise its size, e.g. 3
                // selected apps, reaches the dialog under BACKUP_APPS_COUNT.
                if(selectedPackages != null) {
                    if(selectedPackages.size() > 0) {
                        int count = selectedPackages.size();
                        AppManagerActivity.BackupConfirmDialogFragment confirmDialog = new AppManagerActivity.BackupConfirmDialogFragment();
                        Bundle arguments = new Bundle();
                        arguments.putInt("BACKUP_APPS_COUNT", count);
                        confirmDialog.setArguments(arguments);
                        confirmDialog.showSafely(appManagerActivity, "backup_confirm_dialog");
                    }
                }
                return;
            }
            case 7: {
                BatteryInfoMainActivity batteryActivity = (BatteryInfoMainActivity)target;
                batteryActivity.getClass();
                batteryActivity.startActivity(new Intent(((Context)batteryActivity), RecentAppMainActivity.class));
                return;
            }
            case 8: {
                ScanJunkActivity.ConfirmDialogFragment confirmDialog = (ScanJunkActivity.ConfirmDialogFragment)target;
                // getActivity returns null once the fragment is detached; the whole branch is then
                // skipped and the dialog stays open.
                ScanJunkActivity scanJunkActivity = (ScanJunkActivity)confirmDialog.getActivity();
                if(scanJunkActivity != null) {
                    // Feature 15 is fetched from the registry only on the first such click and
                    // kept in the static field for later clicks.
                    if(AppDiaryHelper.feature == null) {
                        AppDiaryHelper.feature = FeatureRegistry.getInstance().getFeature(15);
                    }
                    AppDiaryHelper.feature.launch(scanJunkActivity);
                    AdHelper.getInstance().getClass();
                    AdHelper.refreshAds();
                    // Set after the feature launch and ad refresh but before dismissal, so the
                    // flag is already true when the dialog goes away.
                    scanJunkActivity.exitConfirmed = true;
                    confirmDialog.dismissSafely(scanJunkActivity);
                }
                return;
            }
            case 9: {
                ChristmasSaleActivity saleActivity = (ChristmasSaleActivity)target;
                // With no product chosen, the user is sent to the general upgrade screen and this
                // one closes; with one, purchase starts at once. Both paths pass the
                // "ChristmasSale" source.
                if(saleActivity.selectedProduct == null) {
                    AppLicenseUpgradeActivity.launch(saleActivity, "ChristmasSale");
                    saleActivity.finish();
                    return;
                }
                saleActivity.getPresenter().startPurchase(saleActivity.selectedProduct, "ChristmasSale");
                return;
            }
            case 10: {
                ((NotificationSettingActivity)target).finish();
                return;
            }
            case 11: {
                ((SettingsActivity)target).finish();
                return;
            }
            case 12: {
                ((PushDeveloperActivity)target).finish();
                return;
            }
            case 13: {
                HomeFragment homeFragment = (HomeFragment)target;
                homeFragment.getClass();
                Analytics.getInstance().sendEvent("click_slide_in_main", null);
                // The event is sent first; the scroll action is posted to the scroll view's
                // message queue, so it runs after this click handler returns rather than inline.
                homeFragment.scrollView.post(new androidx.compose.ui.platform.ScreenActionRunnable(homeFragment, 11));
                return;
            }
            case 14: {
                ((PermissionManagerMainActivity)target).titleBar.switchTitleMode(titleMode);
                return;
            }
            case 15: {
                ((DurationPickerDialog)target).selectDuration(4);
                return;
            }
            case 16: {
                ScanStatsFragment statsFragment = (ScanStatsFragment)target;
                statsFragment.getClass();
                DurationPickerDialog pickerDialog = new DurationPickerDialog();
                Bundle arguments = new Bundle();
                // The picker is configured only through its arguments bundle, here usage value 2,
                // and is then shown from the stats fragment.
                arguments.putInt("sddf:duration_usage", 2);
                pickerDialog.setArguments(arguments);
                pickerDialog.showInFragment(statsFragment);
                return;
            }
            case 17: {
                ((ScreenshotMainActivity)target).finish();
                return;
            }
            case 18: {
                ScreenshotRecycleBinActivity recycleBinActivity = (ScreenshotRecycleBinActivity)target;
                recycleBinActivity.getClass();
                ScreenshotRecycleBinActivity.DeleteConfirmDialog deleteDialog = new ScreenshotRecycleBinActivity.DeleteConfirmDialog();
                deleteDialog.showSafely(recycleBinActivity, "ConfirmDeleteScreenshotDialogFragment");
                return;
            }
            case 19: {
                ((WebBrowserEditUrlActivity)target).urlEditText.setText(null);
                return;
            }
            case 20: {
                RecycledPhotoPreviewActivity previewActivity = (RecycledPhotoPreviewActivity)target;
                // Runs only while not yet fullscreen; the flag flips at once, so taps during the
                // 300 ms animation do nothing.
                if(!previewActivity.fullscreen) {
                    previewActivity.fullscreen = true;
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.setDuration(300);
                    animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
                    // A visible title bar slides up by its full height, e.g. from 0 to -120 px for
                    // a 120 px bar, with the hide listener attached to the animation.
                    if(previewActivity.titleBarVisible) {
                        View titleBar = previewActivity.titleBar;
                        animatorSet.playTogether(ObjectAnimator.ofFloat(titleBar, View.TRANSLATION_Y, new float[]{0f, -((float)titleBar.getHeight())}));
                        animatorSet.addListener(new RecycledPhotoHideListener(previewActivity));
                    }
                    else {
                        // With a single value the animator treats it as the end point, so the bar
                        // moves from its current offset back to 0, with the show listener
                        // attached.
                        animatorSet.playTogether(ObjectAnimator.ofFloat(previewActivity.titleBar, View.TRANSLATION_Y, new float[]{0f}));
                        animatorSet.addListener(new RecycledPhotoShowListener(previewActivity));
                    }
                    animatorSet.start();
                }
                return;
            }
            case 21: {
                AlvaVelMainActivity alvaVelActivity = (AlvaVelMainActivity)target;
                alvaVelActivity.getClass();
                alvaVelActivity.startActivity(new Intent(((Context)alvaVelActivity), PrepareScanJunkActivity.class));
                // The current screen is finished right after the junk-clean preparation screen is
                // started, so it does not remain on the back stack.
                alvaVelActivity.finish();
                return;
            }
            case 22: {
                ((FileRecycleBinActivity)target).finish();
                return;
            }
            case 23: {
                ((WifiSecurityMainActivity)target).finish();
                return;
            }
            case 24: {
                // The clicked view is forwarded together with the interstitial activity target.
                InterstitialAdActivity.b(((InterstitialAdActivity)target), view);
                return;
            }
            case 25: {
                // Here the target must be a Runnable; it and the clicked view are handed to the
                // renderer helper.
                RendererHelper.b(view, ((Runnable)target));
                return;
            }
            case 26: {
                // The player view target and the clicked view are both forwarded.
                VideoPlayerView.l(((VideoPlayerView)target), view);
                return;
            }
            case 27: {
                ((UpdateDialogFragment)target).dismiss();
                return;
            }
            case 28: {
                TitleBar titleBar = (TitleBar)target;
                // The mode recorded before the last switch is restored; when none is recorded,
                // View is used instead.
                titleMode = titleBar.previousTitleMode;
                if(titleMode != null) {
                    titleBar.switchTitleMode(titleMode);
                }
                else {
                    titleBar.switchTitleMode(TitleBar.TitleMode.View);
                }
                return;
            }
            // Any id outside 0 to 28 lands here, and the target must then be a
            // LicenseUpgradeActivity.
            default: {
                ((LicenseUpgradeActivity)target).finish();
            }
        }
    }
}
