/*
 * Handles dialog item clicks for three actions, chosen by actionType. With 0 it deletes one backup
 * APK. With 1 it applies a time-category filter on the scan screen. With any other value it saves
 * a number picked in the developer screen and then ends the app process. target and extra are
 * untyped and are cast per branch.
 */
package app.dialog;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.NumberPicker;

import androidx.fragment.app.Fragment;

import com.applovin.exoplayer2.b.e0_2;
import com.alsato.security.antivirus.R;
import com.alsato.security.appmanager.ui.activity.AppBackupManagerActivity;
import com.alsato.security.appmanager.ui.presenter.AppBackupManagerPresenter;
import com.alsato.security.elvifen.ui.activity.ScanElviFenActivity;
import com.alsato.security.main.ui.activity.developer.DeveloperActivity;

import analytics.Analytics;

public final class MultiActionDialogListener implements DialogInterface.OnClickListener {
    public final int actionType;
    public final Object target;
    public final Object extra;

    public MultiActionDialogListener(int actionType, Object target, Object extra) {
        this.actionType = actionType;
        this.target = target;
        this.extra = extra;
    }

    private static final int ACTION_TYPE_AppBackupManagerActivity_onDeleteOneClicked = 0;
    private static final int ACTION_TYPE_ScanElviFenActivity_FilterDialog_onTimeCategorySelected = 1;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int actionType = this.actionType;
        switch (actionType) {
            case ACTION_TYPE_AppBackupManagerActivity_onDeleteOneClicked -> {
                AppBackupManagerActivity activity = (AppBackupManagerActivity) target;
                String backupPkgName = (String) extra;
                Analytics.getInstance().logEvent("CLK_AM_BackupManager_Delete_APK", null);

                AppBackupManagerPresenter presenter = (AppBackupManagerPresenter) activity.getPresenter();
                // The deletion runs on a new background thread given the presenter and package
                // name; this click returns without waiting for it.
                new Thread(new e0_2(4, presenter, backupPkgName)).start();
            }
            case ACTION_TYPE_ScanElviFenActivity_FilterDialog_onTimeCategorySelected -> {
                ScanElviFenActivity activity = (ScanElviFenActivity) target;
                int[] timeCategories = (int[]) extra;

                // A null activity ends the click with nothing stored or filtered.
                if (activity == null) {
                    return;
                }

                // extra holds the category codes in the dialog's item order, so which, the clicked
                // index, picks the code; an index past the array end throws.
                int timeCategory = timeCategories[which];
                ScanElviFenActivity.LOG.debug("==> onTimeCategorySelected: " + timeCategory);
                // The time category is kept in the sizeFilter field, which filterFiles below
                // receives as its second argument.
                activity.sizeFilter = timeCategory;
                // Codes 0 to 5 map to labels from all time up to longer than one year; any other
                // code shows the unknown label but is still stored and filtered on. For example,
                // which = 2 with codes {0,1,2,3,4,5} gives code 2 and the one-month label.
                String timeCategoryName = switch (timeCategory) {
                    case 0 -> activity.getString(R.string.text_all_time);
                    case 1 -> activity.getString(R.string.text_longer_than_1week);
                    case 2 -> activity.getString(R.string.text_longer_than_1month);
                    case 3 -> activity.getString(R.string.text_longer_than_3month);
                    case 4 -> activity.getString(R.string.text_longer_than_6month);
                    case 5 -> activity.getString(R.string.text_longer_than_1year);
                    default -> activity.getString(R.string.unknown);
                };
                activity.timeTextView.setText(timeCategoryName);

                activity.getPresenter().filterFiles(activity.typeFilter, activity.sizeFilter);
            }
            default -> {
                Fragment fragment = (DeveloperActivity.UserRandomNumberDialogFragment) target;
                NumberPicker numberPicker = (NumberPicker) extra;
                // The picker's current value is saved under user_random_number.
                int value = numberPicker.getValue();

                SharedPreferences sharedPreferences = fragment.getContext().getSharedPreferences("main", 0);
                SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
                if (editor != null) {
                    editor.putInt("user_random_number", value);
                    editor.apply();
                }

                // Flush the preferences to disk before the process is killed
                SharedPreferences commitPreferences = fragment.getContext().getSharedPreferences("main", 0);
                SharedPreferences.Editor commitEditor = commitPreferences == null ? null : commitPreferences.edit();
                if (commitEditor != null) {
                    commitEditor.commit();
                }
                // The process ends right after the commit, so nothing in this dialog runs after
                // it.
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }
    }
}
