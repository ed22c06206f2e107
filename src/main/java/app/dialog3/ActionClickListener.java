/*
 * Dispatches a dialog button click to one of several actions chosen by actionType, casting target
 * to the type that branch expects, so each creator must pair target and actionType correctly or
 * the click throws ClassCastException. Branches 0 to 6 delete selected files, open a file, finish
 * a host activity, store a temperature unit, stop a speed test, proceed past an SSL error, or
 * delete recycle-bin items. Any other actionType cancels a JsResult. Every branch ends the call
 * after its own action.
 */
package app.dialog3;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.alsato.security.antivirus.R;
import com.alsato.security.elvifen.ui.activity.ScanElviFenActivity;
import com.alsato.security.duplicatefiles.ui.activity.DuplicateFilesMainActivity;
import com.alsato.security.main.ui.activity.ChristmasSaleActivity;
import com.alsato.security.main.ui.activity.SettingsActivity;
import com.alsato.security.networkspeed.ui.activity.NetworkSpeedTestMainActivity;
import com.alsato.security.melmerel.ui.activity.FileRecycleBinActivity;

import analytics.Analytics;
import utils.AndroidUtils;
import speedtest.SpeedTestPresenter;
import statistics.RangeUtils;

import java.util.HashMap;
import java.util.HashSet;

public final class ActionClickListener implements DialogInterface.OnClickListener {

    /**
     * Selects the branch in onClick; values 0 to 6 have their own branch and every other value
     * falls to the JsResult default.
     */
    public final int actionType;
    /**
     * Its runtime type must match what the branch for actionType casts it to: a dialog fragment,
     * an SslErrorHandler or a JsResult.
     */
    public final Object target;

    /**
     * Arguments come target first, then type, which is the reverse of ChoiceClickListener's
     * constructor.
     */
    public ActionClickListener(Object target, int actionType) {
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (actionType) {
            case 0: {
                // The fragment's activity is cast to ScanElviFenActivity, so this dialog must be
                // shown from that activity.
                Fragment fragment = (ScanElviFenActivity.ConfirmDeleteDialog) target;
                ScanElviFenActivity activity = (ScanElviFenActivity) fragment.getActivity();
                // A new HashSet is built from the selection, so the presenter receives its own set
                // rather than the adapter's selectedFiles instance.
                activity.getPresenter().deleteFiles(new HashSet<>(activity.adapter.selectedFiles));
                Analytics analytics = Analytics.getInstance();
                // The count for the event is read from a fresh copy of the selection taken after
                // deleteFiles has returned.
                int size = new HashSet<>(activity.adapter.selectedFiles).size();
                HashMap<String, Object> params = new HashMap<>();
                params.put("count", size);
                analytics.sendEvent("click_delete_in_big_files", params);
                return;
            }
            case 1: {
                DuplicateFilesMainActivity.OpenFileDialogFragment dialogFragment =
                        (DuplicateFilesMainActivity.OpenFileDialogFragment) target;
                String mimeType = dialogFragment.fileInfo.mimeType;
                String type = TextUtils.isEmpty(mimeType) ? "*/*" : mimeType;
                // openFile reports failure by returning false, which is the only case that shows
                // the long toast.
                if (!AndroidUtils.openFile(dialogFragment.getActivity(), dialogFragment.fileInfo.path, type)) {
                    Toast.makeText(dialogFragment.getActivity(),
                            dialogFragment.getString(R.string.toast_failed_open_file), Toast.LENGTH_LONG).show();
                }
                return;
            }
            case 2: {
                Fragment fragment = (ChristmasSaleActivity.ConfirmExitDiscountDialogFragment) target;
                ((ChristmasSaleActivity) fragment.getActivity()).finish();
                return;
            }
            case 3: {
                Fragment fragment = (SettingsActivity.TemperatureUnitDialogFragment) target;
                SettingsActivity activity = (SettingsActivity) fragment.getActivity();
                // A detached fragment has no activity, and then nothing is stored.
                if (activity != null) {
                    SharedPreferences.Editor editor = null;
                    // which is the index of the tapped item. Index 0 stores temperature_unit 1,
                    // index 1 stores 2, and any other index stores nothing. After a write,
                    // initGeneralList rebuilds the settings list. apply() updates the in-memory
                    // preferences at once, so the rebuilt list reads the new unit.
                    if (which != 0) {
                        if (which == 1) {
                            SharedPreferences preferences = activity.getSharedPreferences("main", Context.MODE_PRIVATE);
                            if (preferences != null) {
                                editor = preferences.edit();
                            }
                            if (editor != null) {
                                editor.putInt("temperature_unit", 2);
                                editor.apply();
                            }
                            activity.initGeneralList();
                        }
                    } else {
                        SharedPreferences preferences = activity.getSharedPreferences("main", Context.MODE_PRIVATE);
                        if (preferences != null) {
                            editor = preferences.edit();
                        }
                        if (editor != null) {
                            editor.putInt("temperature_unit", 1);
                            editor.apply();
                        }
                        activity.initGeneralList();
                    }
                }
                return;
            }
            case 4: {
                NetworkSpeedTestMainActivity.ConfirmExitSpeedTestDialog exitDialog =
                        (NetworkSpeedTestMainActivity.ConfirmExitSpeedTestDialog) target;
                NetworkSpeedTestMainActivity activity = (NetworkSpeedTestMainActivity) exitDialog.getActivity();
                if (activity != null) {
                    // The dialog is dismissed first. The activity finishes only when stopSpeedTest
                    // returns true; otherwise it stays open with the dialog gone.
                    exitDialog.dismissSafely(activity);
                    if (((SpeedTestPresenter) activity.getPresenter()).stopSpeedTest()) {
                        ((NetworkSpeedTestMainActivity) exitDialog.getActivity()).finish();
                    }
                }
                return;
            }
            case 5:
                // The user chose to continue despite the SSL error
                ((SslErrorHandler) target).proceed();
                return;
            case 6: {
                Fragment fragment = (FileRecycleBinActivity.ConfirmDeleteDialogFragment) target;
                FileRecycleBinActivity activity = (FileRecycleBinActivity) fragment.getActivity();
                // Unlike case 0, the adapter's own selectedFiles set is passed to the presenter
                // without a copy.
                HashSet selectedItems = activity.adapter.selectedFiles;
                activity.getPresenter().deleteItems(selectedItems);
                Analytics analytics = Analytics.getInstance();
                HashMap<String, Object> params = new HashMap<>();
                // The event carries a bucketed range from RangeUtils.getCountRange instead of the
                // exact number of items.
                params.put("range", RangeUtils.getCountRange(selectedItems.size()));
                analytics.sendEvent("delete_similar_photos_in_recycle_bin", params);
                return;
            }
            // Any actionType other than 0 to 6 treats target as a JsResult and cancels it, so the
            // page's JavaScript dialog gets a negative result.
            default:
                ((JsResult) target).cancel();
        }
    }
}
