package com.facebook.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

import app.calvovia.ui.RecycleBinScreenshotDialog;
import app.calvovia.view.ScreenshotSelectionView;
import app.dialog2.DurationPickerDialog;
import app.home.HomeFragment;
import app.appmanager.ui.AppListFragment;

import com.alsato.security.alvavel.ui.activity.PhotoRecycleBinActivity;
import com.alsato.security.antivirus.ui.activity.RealtimeVirusDetectedActivity;
import com.alsato.security.applock.ui.activity.AddAppLockActivity;
import com.alsato.security.applock.ui.activity.AppLockMainActivity;
import com.alsato.security.applock.ui.view.LockingView;
import com.alsato.security.appmanager.ui.activity.AppManagerActivity;
import com.alsato.security.calvovia.ui.activity.ScreenshotMainActivity;
import com.alsato.security.clipboardmanager.ui.activity.ClipboardManagerActivity;
import com.alsato.security.common.ui.activity.SuggestIgnoreBatteryActivity;
import com.alsato.security.elvifen.ui.activity.ScanElviFenActivity;
import com.alsato.security.emptyfolder.ui.activity.EmptyFolderSettingsActivity;
import com.alsato.security.main.ui.activity.AgreementActivity;
import com.alsato.security.main.ui.activity.AppLicenseUpgradeActivity;
import com.alsato.security.main.ui.activity.ChooseLanguageActivity;
import com.alsato.security.main.ui.activity.LandingActivity;
import com.alsato.security.main.ui.activity.PrivacyPolicyActivity;
import com.alsato.security.main.ui.activity.SettingsActivity;
import com.alsato.security.main.ui.activity.SuggestRemoveAdsActivity;
import com.alsato.security.permissionmanager.ui.activity.PermissionManagerMainActivity;

import helper.AppDiaryHelper;

/**
 * Merged click listener of the app. The kind says which screen's button was clicked and target is
 * that screen (an activity, fragment, dialog or view); every branch acts for its own target.
 * Back buttons close their screen, the other branches do what their button is labelled for.
 */
public final class ScreenClickDispatcher implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ScreenClickDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1: {
                // "Uninstall": asks the system to remove the detected app, then closes the alert.
                RealtimeVirusDetectedActivity activity = (RealtimeVirusDetectedActivity) target;
                if (activity.scanResult != null) {
                    Uri uri = Uri.parse("package:" + activity.scanResult.packageName);
                    activity.startActivity(new Intent("android.intent.action.DELETE", uri));
                }
                activity.finish();
                return;
            }
            case 2:
                ((AddAppLockActivity) target).finish();
                return;
            case 3: {
                // "Continue" on the float-window tip: closes the tip and opens the system screen
                // where this app may be allowed to draw over other apps.
                AppLockMainActivity.FloatWindowDialogFragment fragment = (AppLockMainActivity.FloatWindowDialogFragment) target;
                FragmentActivity activity = fragment.getActivity();
                fragment.dismissSafely(activity);
                if (activity != null) {
                    activity.startActivity(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                            Uri.parse("package:" + activity.getPackageName())));
                }
                return;
            }
            case 4: {
                // Random password keyboard menu item: toggles it like the hidden-path item does,
                // and reports menu id 5 with the state read back after the change.
                LockingView lockingView = (LockingView) target;
                boolean checked = lockingView.randomPasswordMenuItem.checkBox.isChecked();
                lockingView.randomPasswordMenuItem.setMenuChecked(!checked);
                lockingView.lockingViewCallback.applyLockStyle(5,
                        lockingView.randomPasswordMenuItem.checkBox.isChecked());
                PopupWindow popupWindow = lockingView.titleBar.actionPopup;
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                return;
            }
            case 5:
                ((AppManagerActivity) target).finish();
                return;
            case 6: {
                // "Allow" on the usage-access overlay of the app list.
                AppListFragment fragment = (AppListFragment) target;
                FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    AppDiaryHelper.requestUsageAccess(activity);
                }
                return;
            }
            case 7: {
                // Size filter of the big-files list (0 is type, 2 is time).
                ScanElviFenActivity activity = (ScanElviFenActivity) target;
                ScanElviFenActivity.FilterDialog.newInstance(1)
                        .showSafely(activity, "TypeFilterDialogFragment");
                return;
            }
            case 8: {
                // "Edit" opens the editor with the current clip's text.
                ClipboardManagerActivity activity = (ClipboardManagerActivity) target;
                if (activity.currentClip == null) {
                    return;
                }
                ClipboardManagerActivity.EditCurrentClipDialogFragment fragment = new ClipboardManagerActivity.EditCurrentClipDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putString("current_clip_content", activity.currentClip.text);
                fragment.setArguments(bundle);
                fragment.showSafely(activity, "EditCurrentClipDialogFragment");
                return;
            }
            case 9: {
                // Close button: the host activity exists only for this dialog, so it closes too.
                SuggestIgnoreBatteryActivity.SuggestIgnoreBatteryDialogFragment fragment = (SuggestIgnoreBatteryActivity.SuggestIgnoreBatteryDialogFragment) target;
                FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    fragment.dismissSafely(activity);
                    activity.finish();
                }
                return;
            }
            case 11:
                ((EmptyFolderSettingsActivity) target).finish();
                return;
            case 13: {
                // "Agree": remembered in the main preferences, then the landing screen goes on
                // with its normal start.
                AgreementActivity activity = (AgreementActivity) target;
                SharedPreferences preferences = activity.getSharedPreferences("main", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences == null ? null : preferences.edit();
                if (editor != null) {
                    editor.putBoolean("is_agreement_agreed", true);
                    editor.apply();
                }
                activity.startActivity(new Intent(activity, LandingActivity.class));
                activity.finish();
                return;
            }
            case 14:
                ((ChooseLanguageActivity) target).finish();
                return;
            case 16:
                ((PrivacyPolicyActivity) target).finish();
                return;
            case 17: {
                // "Try": buys the loaded offer, or opens the full upgrade screen when none loaded.
                SuggestRemoveAdsActivity activity = (SuggestRemoveAdsActivity) target;
                if (activity.offer == null) {
                    AppLicenseUpgradeActivity.launch(activity, "SuggestRemoveAds");
                    activity.finish();
                } else {
                    activity.getPresenter().startPurchase(activity.offer, "SuggestRemoveAds");
                }
                return;
            }
            case 18: {
                // Menu button of the home title bar opens the settings screen.
                HomeFragment fragment = (HomeFragment) target;
                Context context = fragment.getContext();
                if (context != null) {
                    context.startActivity(new Intent(context, SettingsActivity.class));
                }
                return;
            }
            case 21:
                ((PermissionManagerMainActivity) target).finish();
                return;
            case 22:
                // "Last one hour" is duration 1 (today 2, yesterday 3, last week 4).
                ((DurationPickerDialog) target).selectDuration(1);
                return;
            case 23: {
                // Select-all check box: every screenshot follows the box.
                ScreenshotMainActivity activity = (ScreenshotMainActivity) target;
                ScreenshotSelectionView presenter = activity.getPresenter();
                presenter.setSelectedAll(presenter.getScreenshots(), activity.selectAllCheckBox.isChecked());
                return;
            }
            case 24:
                ((RecycleBinScreenshotDialog) target).dismissAllowingStateLoss();
                return;
            default:
                ((PhotoRecycleBinActivity) target).finish();
                return;
        }
    }
}
