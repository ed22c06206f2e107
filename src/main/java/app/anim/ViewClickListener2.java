/*
 * Dispatches a view click to one of many screen-specific actions, chosen by the integer action set
 * at construction. The target is stored as a plain Object, and each case casts it to the one type
 * that case needs. The action code and the target type must therefore be paired correctly, or a
 * ClassCastException is thrown. Many cases simply finish the hosting activity; others show a
 * confirmation or choice dialog, edit a password field, toggle a fullscreen title bar or start
 * another screen. Any action above 23 is treated as a cancel request on a progress dialog.
 */
package app.anim;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alsato.security.antivirus.ui.activity.AntivirusDeveloperActivity;
import com.alsato.security.antivirus.ui.activity.AntivirusMainActivity;
import com.alsato.security.appdiary.ui.activity.AppDiaryActivity;
import com.alsato.security.applock.ui.view.LockingView;
import com.alsato.security.batteryinfo.ui.activity.BatteryInfoMainActivity;
import com.alsato.security.elvifen.ui.activity.ScanElviFenActivity;
import com.alsato.security.clipboardmanager.ui.activity.ClipboardManagerActivity;
import com.alsato.security.common.ui.activity.SuggestUpgradePremiumActivity;
import com.alsato.security.devicestatus.ui.activity.DeviceStatusActivity;
import com.alsato.security.duplicatefiles.ui.activity.DuplicateFilesMainActivity;
import com.alsato.security.emptyfolder.ui.activity.EmptyFolderSettingsActivity;
import com.alsato.security.selmemex.ui.activity.SelmeMexAnimActivity;
import com.alsato.security.junkclean.ui.activity.PrepareScanJunkActivity;
import com.alsato.security.main.ui.activity.AgreementActivity;
import com.alsato.security.main.ui.activity.MainActivity;
import com.alsato.security.main.ui.activity.PrivacyPolicyActivity;
import com.alsato.security.main.ui.activity.developer.PermissionsDeveloperActivity;
import com.alsato.security.networkspeed.ui.activity.NetworkSpeedTestMainActivity;
import com.alsato.security.networktraffic.ui.activity.NetworkTrafficMainActivity;
import com.alsato.security.news.ui.activity.NewsActivity;
import com.alsato.security.calvovia.ui.activity.ScreenshotMainActivity;
import com.alsato.security.securebrowser.ui.activity.WebBrowserActivity;
import com.alsato.security.melmerel.ui.activity.FileRecycleBinActivity;
import com.tapjoy.sdk.R;
import com.welvelix.common.permissionguide.activity.PermissionRequestAutoCloseActivity;
import com.welvelix.common.ui.dialog.BaseDialogFragment;
import com.welvelix.common.ui.dialog.ProgressDialogFragment;

import java.util.List;

import app.calvovia.ui.RecycleBinScreenshotDialog;
import helper.AppDiaryHelper;
import app.dialog2.DurationPickerDialog;
import device.CollectionUtils2;
import taskresult.TaskResultCardView;
import app.clipboard.ClipboardMonitor;

public final class ViewClickListener2 implements View.OnClickListener {

	/**
	 * Object the click acts on; depending on action it is an activity, a view, a dialog fragment
	 * or a chrome client.
	 */
	public final Object target;
	/**
	 * Branch selector for onClick: values 0 to 23 have their own case and every other value uses
	 * the default.
	 */
	public final int action;

	public ViewClickListener2(Object obj, int i) {
		this.action = i;
		this.target = obj;
	}

	@Override
	public final void onClick(View view) {
		// Editor filled only in case 6, and only when the clipboard preferences object is
		// non-null.
		SharedPreferences.Editor sharedPreferences = null;
		switch (action) {
			case 0:
				// The target is cast first to Activity and then to the concrete activity, so both
				// casts must hold.
				Activity activity = (Activity) target;

				AntivirusDeveloperActivity antivirusDeveloperActivity = (AntivirusDeveloperActivity) activity;
				antivirusDeveloperActivity.finish();
				return;
			case 1:
				AntivirusMainActivity antivirusMainActivity = (AntivirusMainActivity) target;
				// While a scan is running, leaving goes through a confirmation dialog instead of
				// finishing at once.
				if (antivirusMainActivity.isScanning()) {
					AntivirusMainActivity.ConfirmExitScanDialog confirmExitScanDialog = new AntivirusMainActivity.ConfirmExitScanDialog();
					confirmExitScanDialog.showInActivity(antivirusMainActivity, "ConfirmExitScanDialogFragment");
				} else {
					antivirusMainActivity.finish();
				}
                return;
			case 2:
				AppDiaryActivity appDiaryActivity = (AppDiaryActivity) target;
				AppDiaryHelper.launch(appDiaryActivity);
				return;
			case 3:
                LockingView lockingView = (LockingView) target;

                // Acts as a backspace key by removing the last character, so "1234" becomes "123";
                // an empty entry is left unchanged.
                String text = lockingView.passwordEntry.getText().toString();
                if ( text.length() > 0) {
                    String substring = text.substring(0, text.length() - 1);
                    lockingView.passwordEntry.setText(substring);
                }
                return;
			case 4:
				Activity activity2 = (Activity) target;

                BatteryInfoMainActivity batteryInfoMainActivity = (BatteryInfoMainActivity) activity2;
				batteryInfoMainActivity.finish();
				return;
            case 5:
				ScanElviFenActivity scanElviFenActivity = (ScanElviFenActivity) target;

				ScanElviFenActivity.FilterDialog filterDialog = ScanElviFenActivity.FilterDialog.newInstance(2);
				filterDialog.showInActivity(scanElviFenActivity, "TypeFilterDialogFragment");
                return;
			case 6:
				Activity activity3 = (Activity) target;

				// Stores the enabled flag before starting the monitor; if the preferences are
				// null, the flag is not saved but monitoring still starts.
				SharedPreferences preferences = activity3.getSharedPreferences("clipboard_manager", 0);
				if (preferences != null) {
					sharedPreferences = preferences.edit();
                }
                if (sharedPreferences != null) {
					sharedPreferences.putBoolean("clipboard_manager_enabled", true);
					sharedPreferences.apply();
				}
				ClipboardMonitor.getInstance(activity3).startListening();

				ClipboardManagerActivity clipboardManagerActivity = (ClipboardManagerActivity) activity3;
                // Changes the visibility of the enable layout once the manager has been turned on.
                clipboardManagerActivity.enableLayout.setVisibility(8);
                return;
			case 7:
                TaskResultCardView taskResultCardView = (TaskResultCardView) target;
				// Forwards the click to the card's own data listener and does nothing if the card
				// has no data or no listener.
				if (taskResultCardView.data != null && taskResultCardView.data.clickListener != null) {
					taskResultCardView.data.clickListener.onClick(taskResultCardView);
                }
                return;
			case 8:
				Activity activity4 = (Activity) target;

                SuggestUpgradePremiumActivity suggestUpgradePremiumActivity = (SuggestUpgradePremiumActivity) activity4;
				suggestUpgradePremiumActivity.finish();
				return;
			case 9:
				Activity activity5 = (Activity) target;

                DeviceStatusActivity deviceStatusActivity = (DeviceStatusActivity) activity5;
				deviceStatusActivity.finish();
				return;
			case 10:
				Activity activity6 = (Activity) target;

                DuplicateFilesMainActivity duplicateFilesMainActivity = (DuplicateFilesMainActivity) activity6;
                new DuplicateFilesMainActivity.ConfirmDeleteDuplicateFilesDialog().showInActivity(duplicateFilesMainActivity, "ConfirmDeleteDuplicateFilesDialogFragment");
                return;
			case 11:
                EmptyFolderSettingsActivity.GrantPermissionDialogFragment grantPermissionDialogFragment = (EmptyFolderSettingsActivity.GrantPermissionDialogFragment) target;
                // Reports the decline to the fragment before dismissing it through its current
                // activity.
                grantPermissionDialogFragment.onGrantDeclined();
                grantPermissionDialogFragment.dismissSafely(grantPermissionDialogFragment.getActivity());
                return;
			case 12:
				Activity activity7 = (Activity) target;

                SelmeMexAnimActivity selmeMexAnimActivity = (SelmeMexAnimActivity) activity7;
                selmeMexAnimActivity.finish();
                return;
			case 13:
				Activity activity8 = (Activity) target;

                AgreementActivity agreementActivity = (AgreementActivity) activity8;
				agreementActivity.startActivity(new Intent(agreementActivity, PrivacyPolicyActivity.class));
                return;
			case 14:
                MainActivity.NotificationPermissionDialogFragment notificationPermissionDialogFragment = (MainActivity.NotificationPermissionDialogFragment) target;
				FragmentActivity activity9 = notificationPermissionDialogFragment.getActivity();
				// The permission request is started, and the dialog's onDismissed hook is called,
				// only while the fragment is attached; otherwise the click does nothing.
				if (activity9 != null) {
					PermissionRequestAutoCloseActivity.startRequest(activity9, "enable_notification", 258);
                    notificationPermissionDialogFragment.onDismissed(activity9);
				}
				return;
			case 15:
				Activity activity10 = (Activity) target;

                PermissionsDeveloperActivity permissionsDeveloperActivity = (PermissionsDeveloperActivity) activity10;
				permissionsDeveloperActivity.finish();
				return;
			case 16:
				NetworkSpeedTestMainActivity activity11 = (NetworkSpeedTestMainActivity) target;
				activity11.finish();
				return;
            case 17:
                Activity activity12 = (Activity) target;

                NetworkTrafficMainActivity networkTrafficMainActivity = (NetworkTrafficMainActivity) activity12;

                NetworkTrafficMainActivity.SortTypeDialog sortTypeDialog = new NetworkTrafficMainActivity.SortTypeDialog();
                sortTypeDialog.showInActivity(networkTrafficMainActivity, "SortDialogFragment");
				return;
			case 18:
				Activity newsActivity = (Activity) target;

                NewsActivity newsActivity2 = (NewsActivity) newsActivity;
				newsActivity2.finish();
				return;
			case 19:
                DurationPickerDialog durationPickerDialog = (DurationPickerDialog) target;
				// This button always selects duration option 2 on the picker.
				durationPickerDialog.selectDuration(2);
				return;
			case 20:
				Activity activity13 = (Activity) target;

                ScreenshotMainActivity screenshotMainActivity = (ScreenshotMainActivity) activity13;
                // Opens the junk scan screen and then finishes the screenshot screen, so it is not
                // left behind in the back stack.
                Intent scanJunkIntent = new Intent(screenshotMainActivity, PrepareScanJunkActivity.class);
                screenshotMainActivity.startActivity(scanJunkIntent);
                screenshotMainActivity.finish();
                return;
            case 21:
                RecycleBinScreenshotDialog recycleBinScreenshotDialog = (RecycleBinScreenshotDialog) target;
                // Toggles on the title bar's current alpha: any value above zero, including one in
                // the middle of a fade, counts as shown and leads to a fade-out, while exactly
                // zero fades it back in. Each branch also sets a matching system UI visibility
                // value on the window.
                if (recycleBinScreenshotDialog.titleBar.getAlpha() > 0) {
                    recycleBinScreenshotDialog.titleBar.animate().alpha(0.0f).start();
                    recycleBinScreenshotDialog.getDialog().getWindow().getDecorView().setSystemUiVisibility(5894);
                } else {
                    recycleBinScreenshotDialog.titleBar.animate().alpha(1.0f).start();
                    recycleBinScreenshotDialog.getDialog().getWindow().getDecorView().setSystemUiVisibility(5888);
                }
                return;
			case 22:
                WebBrowserActivity.FullscreenVideoChromeClient fullscreenVideoChromeClient = (WebBrowserActivity.FullscreenVideoChromeClient) target;
				// Leaves the fullscreen video view through the chrome client's own hide handler.
				fullscreenVideoChromeClient.onHideCustomView();
				return;
			case 23:
                FileRecycleBinActivity fileRecycleBinActivity = (FileRecycleBinActivity) target;
                List<?> photoItems = fileRecycleBinActivity.adapter.getGroups();
                // The confirm-delete dialog appears only when CollectionUtils2 reports the
                // adapter's group list as non-empty; otherwise the click does nothing.
                if (!CollectionUtils2.isEmpty(photoItems)) {
                    FileRecycleBinActivity.ConfirmDeleteDialogFragment confirmDeleteDialogFragment = new FileRecycleBinActivity.ConfirmDeleteDialogFragment();
                    confirmDeleteDialogFragment.showInActivity(fileRecycleBinActivity, "ConfirmDeletePhotosPermanentlyDialogFragment");
                }
                return;
			default:
                // Asks the user to confirm cancelling the progress dialog instead of cancelling it
                // directly.
                final ProgressDialogFragment progressDialogFragment = (ProgressDialogFragment) target;

				FragmentActivity cxt = progressDialogFragment.getActivity();
                // Nothing is shown if the fragment is no longer attached to an activity.
                if (cxt != null) {
                    BaseDialogFragment.Builder builder2 = new BaseDialogFragment.Builder(cxt);
                    builder2.setTitle(R.string.cancel);
                    builder2.setMessage(com.alsato.security.antivirus.R.string.th_cancel_confirm);
                    // Yes is handled by a DialogCancelClickListener bound to this progress
                    // fragment with action 4; No has no listener.
                    builder2.setPositiveButton(R.string.yes, new com.facebook.login.DialogCancelClickListener(progressDialogFragment, 4));
                    builder2.setNegativeButton(R.string.no, null);
                    // The built dialog is kept in the fragment's cancelConfirmDialog field, given
                    // the activity as its owner, and then shown.
                    progressDialogFragment.cancelConfirmDialog = builder2.create();
                    progressDialogFragment.cancelConfirmDialog.setOwnerActivity(cxt);
                    progressDialogFragment.cancelConfirmDialog.show();
                }
                return;
		}
    }
}
