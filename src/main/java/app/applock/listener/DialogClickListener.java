/*
 * One dialog button handler shared by four dialogs. kind chooses both the branch and the dialog
 * type that target is cast to. Kind 0 sends the host app lock screen to the usage access settings
 * and marks it as having gone there. Kind 1 saves the chosen wrong-password count to the app_lock
 * preferences and updates the setting row. Kind 2 hands the recycle bin's selected photos to its
 * presenter and logs an analytics event. Any other kind asks the junk message screen's presenter
 * to clean the selected items of the list now shown. Each branch reaches its host through the
 * dialog's getActivity.
 */
package app.applock.listener;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.alsato.security.antivirus.R;
import com.alsato.security.applock.config.ConfigChangeController;
import com.alsato.security.applock.ui.activity.AppLockMainActivity;
import com.alsato.security.applock.ui.activity.BaseAppLockActivity;
import com.alsato.security.applock.ui.activity.BreakInAlertSettingActivity;
import com.alsato.security.alvavel.ui.activity.PhotoRecycleBinActivity;
import com.alsato.security.melmerel.ui.activity.MelmeRelJunkMessageActivity;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import analytics.Analytics;
import applock.AppLockManager;
import config.LockPreferences;
import device.AppUtils;
import helper.AppDiaryHelper;
import listitem.ValueThinkItem;
import logging.Logger2;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final ThinkDialogFragment target;
    public final int kind;

    public DialogClickListener(ThinkDialogFragment dialogFragment, int kind) {
        this.kind = kind;
        target = dialogFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int position) {
        String str = null;
        switch (kind) {
            case 0:
                AppLockMainActivity.UsageAccessDialogFragment usageAccessDialog = (AppLockMainActivity.UsageAccessDialogFragment) target;
                int i = AppLockMainActivity.UsageAccessDialogFragment.DEFAULT_VALUE;

                BaseAppLockActivity mainActivity = (AppLockMainActivity) usageAccessDialog.getActivity();

                // getActivity returns null once the dialog is detached, and then nothing is
                // launched or flagged.
                if (mainActivity != null) {
                    Logger2 logger2 = AppLockMainActivity.log;
                    AppDiaryHelper.requestUsageAccess(mainActivity);
                    mainActivity.navigatedToSettings = true;
                }
                return;
            case 1:
                BreakInAlertSettingActivity.WrongPasswordCountDialogFragment countDialog = (BreakInAlertSettingActivity.WrongPasswordCountDialogFragment) target;
                int j = BreakInAlertSettingActivity.WrongPasswordCountDialogFragment.DEFAULT_VALUE;

                final BreakInAlertSettingActivity breakInAlertSettingActivity = (BreakInAlertSettingActivity) countDialog.getActivity();
                if (breakInAlertSettingActivity != null) {
                    int settingValue = BreakInAlertSettingActivity.DEFAULT_VALUE;
                    AppLockManager manager = AppLockManager.getInstance(breakInAlertSettingActivity);

                    int[] counts = manager.wrongPasswordCounts;
                    int countsLength = counts.length;
                    // Falls back to 1 when the clicked position lies past the end of the counts
                    // array. For example, position 5 with 3 counts stores 1.
                    int count = 1;

                    if (position < countsLength) {
                        count = manager.wrongPasswordCounts[position];
                    }

                    ValueThinkItem valueThinkItem = breakInAlertSettingActivity.wrongPasswordCountItem;

                    String[] entries = manager.context.getResources().getStringArray(R.array.wrong_password_entries_count);
                    int index = 0;
                    // Looks up the index of count in wrongPasswordCounts to pick its display
                    // label. If count is not found, the loop resets to index 0 and the first label
                    // is used.
                    while (true) {
                        if (index >= manager.wrongPasswordCounts.length) {
                            index = 0;
                            break;
                        }
                        if (count == manager.wrongPasswordCounts[index]) {
                            break;
                        }
                        index++;
                    }

                    // Labels and counts are matched by position. If the label array is shorter, a
                    // fixed error text is shown instead of an out-of-bounds exception.
                    if (index < entries.length) {
                        str = entries[index];
                    } else {
                        str = "Error:int[] ,string[] res don't match";
                    }
                    valueThinkItem.setValue(str);

                    LockPreferences lockPreferences = LockPreferences.getInstance(breakInAlertSettingActivity);

                    Context context = lockPreferences.context;

                    // saved becomes true only after the edit is applied. Because of that, change
                    // code 12 is reported only once the new count is in the preferences, and never
                    // when no editor could be obtained.
                    boolean saved = false;
                    SharedPreferences preferences = context.getSharedPreferences("app_lock", Context.MODE_PRIVATE);

                    SharedPreferences.Editor editor = null;
                    if (preferences != null) {
                        editor = preferences.edit();
                    }
                    if (editor != null) {
                        editor.putInt("wrong_password_entries_count", count);
                        editor.apply();
                        saved = true;
                    }

                    if (saved) {
                        ConfigChangeController.notifyConfigChanged(12, context);
                    }
                }
                // Sits outside the null check, so the count dialog is dismissed even when its host
                // activity is gone.
                countDialog.dismissSafely(countDialog.getActivity());
                return;
            case 2:
                PhotoRecycleBinActivity.DeleteConfirmDialog deleteConfirmDialog = (PhotoRecycleBinActivity.DeleteConfirmDialog) target;
                int k = PhotoRecycleBinActivity.DeleteConfirmDialog.DEFAULT_VALUE;
                PhotoRecycleBinActivity photoRecycleBinActivity = (PhotoRecycleBinActivity) deleteConfirmDialog.getActivity();

                // The adapter's selected items go to the presenter. Their number is then reported
                // as the range given by AppUtils.getCountRange in the
                // delete_similar_photos_in_recycle_bin event.
                HashSet orderedMediaFileSet = photoRecycleBinActivity.adapter.getSelectedItems();
                photoRecycleBinActivity.getPresenter().setSelectedItems(orderedMediaFileSet);
                Analytics analytics = Analytics.getInstance();
                Map<String, Object> map = new HashMap<>();
                map.put("range", AppUtils.getCountRange(orderedMediaFileSet.size()));
                analytics.sendEvent("delete_similar_photos_in_recycle_bin", map);
                return;
            default:
                MelmeRelJunkMessageActivity.ConfirmCleanDialogFragment confirmCleanDialog = (MelmeRelJunkMessageActivity.ConfirmCleanDialogFragment) target;
                int defaultValue = MelmeRelJunkMessageActivity.ConfirmCleanDialogFragment.DEFAULT_VALUE;
                final MelmeRelJunkMessageActivity melmeRelJunkMessageActivity = (MelmeRelJunkMessageActivity) confirmCleanDialog.getActivity();
                if (melmeRelJunkMessageActivity != null) {
                    // showingImageOrVideo decides whose selection and total size are cleaned, the
                    // image/video adapter's or the file adapter's. The analytics parameter,
                    // imageOrVideo or files, matches that choice.
                    if (melmeRelJunkMessageActivity.showingImageOrVideo) {
                        melmeRelJunkMessageActivity.getPresenter().cleanMessages(
                                melmeRelJunkMessageActivity.imageOrVideoAdapter.getSelectedItems(),
                                melmeRelJunkMessageActivity.imageOrVideoAdapter.getSelectedSize());
                        Analytics.getInstance().sendEvent("confirm_clean_whatsapp_messages", Analytics.Params.of("imageOrVideo"));
                    } else {
                        melmeRelJunkMessageActivity.getPresenter().cleanMessages(
                                melmeRelJunkMessageActivity.fileAdapter.getSelectedItems(),
                                melmeRelJunkMessageActivity.fileAdapter.getSelectedSize());
                        Analytics.getInstance().sendEvent("confirm_clean_whatsapp_messages", Analytics.Params.of("files"));
                    }
                }
        }
    }
}
