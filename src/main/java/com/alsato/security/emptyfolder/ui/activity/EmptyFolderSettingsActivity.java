/*
 * Settings screen for the empty folder cleaner with one toggle, id 11, that decides whether scans
 * include folders created by Android. Toggling it stores the choice in the "empty_folder"
 * preferences and zeroes the stored scan time; turning it on from API 30 without access to
 * Android/data opens GrantPermissionDialogFragment. If the dialog is cancelled or declined, or the
 * document tree result for request 43 is anything but the Android/data tree, the toggle and the
 * stored choice are both reset to false. The preferences file and scanItem are the state shared
 * between the listener, the activity and the dialog.
 */
package com.alsato.security.emptyfolder.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import base.BaseMvpActivity;

import app.anim.DispatchClickListener;
import app.anim.ViewClickListener2;

import com.facebook.login.ScreenClickDispatcher;
import com.alsato.security.antivirus.R;
import com.welvelix.common.ui.dialog.BaseDialogFragment;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.thinklist.ToggleThinkItem;
import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;

import thinkitem.ThinkItemAdapter;

import mvp.BaseView;

import util.DataFormatter;

public class EmptyFolderSettingsActivity extends BaseMvpActivity<BaseView> {

    /**
     * Kept as a field so onActivityResult and the dialog can switch it back off.
     */
    public ToggleThinkItem scanItem;

    public final ToggleThinkItem.ToggleListener toggleListener = new ToggleThinkItem.ToggleListener() {
        @Override
        public final boolean canToggle(int id, boolean isOn) {
            // Every toggle is allowed; access to Android/data is checked only after the change is
            // saved.
            return true;
        }

        @Override
        public final void onToggled(int id, boolean isOn) {
            // Only the scan toggle created with id 11 in onCreate is handled; other ids are
            // ignored.
            if (id == 11) {
                SharedPreferences sharePref = EmptyFolderSettingsActivity.this.getSharedPreferences("empty_folder", MODE_PRIVATE);
                SharedPreferences.Editor editor = (sharePref != null) ? sharePref.edit() : null;
                if (editor != null) {
                    // Saved before any permission check, so the stored value is true even while
                    // the grant dialog is still open.
                    editor.putBoolean("need_to_scan_android_folder_v2", isOn);
                    editor.apply();
                }

                // Force a fresh scan with the new setting.
                SharedPreferences sharePref2 = EmptyFolderSettingsActivity.this.getSharedPreferences("empty_folder", MODE_PRIVATE);
                SharedPreferences.Editor editor2 = (sharePref2 != null) ? sharePref2.edit() : null;
                if (editor2 != null) {
                    editor2.putLong("last_scan_folder_time", 0);
                    editor2.apply();
                }

                // All three must hold: API 30 or higher, the toggle switched on, and no current
                // access to Android/data; switching off never shows the dialog.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && isOn
                        && !DataFormatter.hasAndroidDataAccess(EmptyFolderSettingsActivity.this)) {
                    // The string is the tag the dialog is shown under.
                    new GrantPermissionDialogFragment().showSafely(EmptyFolderSettingsActivity.this,
                            "RequireDocumentApiForAndroidDataDialogFragment");
                }
            }
        }
    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_empty_folder_cleaner_settings);

        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure titleBarUsePaid = titleBar.getConfigure();
        titleBarUsePaid.setTitle(R.string.title_empty_folder_cleaner_settings);
        titleBarUsePaid.setBackClickListener(new ScreenClickDispatcher(this, 11));
        titleBarUsePaid.apply();

        ArrayList configItems = new ArrayList<>();
        SharedPreferences sharePref = getSharedPreferences("empty_folder", MODE_PRIVATE);
        // A missing preferences file or key reads as off.
        boolean needScanAndroidFolder = (sharePref != null) && sharePref.getBoolean("need_to_scan_android_folder_v2", false);
        scanItem = new ToggleThinkItem(
                getString(R.string.scan_android_created_folders), this, needScanAndroidFolder, 11);
        scanItem.setToggleButtonClickListener(toggleListener);
        configItems.add(scanItem);

        ThinkItemAdapter thinkItemAdapter = new ThinkItemAdapter(configItems);

        ThinkList notClearFilesLv = findViewById(R.id.tl_main);
        notClearFilesLv.setAdapter(thinkItemAdapter);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 43 is handled here; any other request code goes to the superclass
        // unchanged.
        if (requestCode == 43) {
            // Access to Android/data is kept only when that exact tree was granted.
            if (resultCode == RESULT_OK && data != null) {
                Uri uri = data.getData();
                // The granted URI must match this one string exactly; a tree picked elsewhere, for
                // example the Download folder, fails the match and falls through to the reset
                // below.
                if (uri != null && "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata"
                        .equals(uri.toString())) {
                    getContentResolver().takePersistableUriPermission(uri,
                            Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    // Returning here leaves both the toggle and the stored choice on.
                    return;
                }
            }
            // Reached on a cancelled picker, null data, a null URI or any other tree; the toggle
            // and the stored choice go back to off.
            scanItem.setToggleButtonStatus(false);

            SharedPreferences sharePref = getApplicationContext().getSharedPreferences("empty_folder", MODE_PRIVATE);
            SharedPreferences.Editor editor = (sharePref != null) ? sharePref.edit() : null;
            if (editor != null) {
                editor.putBoolean("need_to_scan_android_folder_v2", false);
                editor.apply();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public static class GrantPermissionDialogFragment extends BaseDialogFragment<EmptyFolderSettingsActivity> {

        @Override
        public final void onCancel(@NonNull DialogInterface dialog) {
            // Cancelling, for example by back or a touch outside, is treated the same as
            // declining.
            super.onCancel(dialog);

            onGrantDeclined();
        }

        @NonNull
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            View customView = View.inflate(getContext(), R.layout.dialog_common_tip, null);

            customView.findViewById(R.id.v_app_icon_line).setVisibility(View.GONE);
            ((ImageView) customView.findViewById(R.id.iv_tip)).setImageResource(R.drawable.img_vector_grant_permission);

            ((ImageView) customView.findViewById(R.id.iv_app_icon)).setVisibility(View.GONE);

            ((TextView) customView.findViewById(R.id.tv_desc)).setText(R.string.text_grant_permission_to_clean);

            Button negativeBtn = customView.findViewById(R.id.btn_negative);
            negativeBtn.setText(R.string.not_now);
            negativeBtn.setOnClickListener(new ViewClickListener2(this, 11));

            Button positiveBtn = customView.findViewById(R.id.btn_positive);
            positiveBtn.setText(R.string.grant);
            positiveBtn.setOnClickListener(new DispatchClickListener(this, 5));

            BaseDialogFragment.Builder builder = new BaseDialogFragment.Builder(getContext());
            // The builder shows no header; the inflated tip layout is the whole dialog body.
            builder.headerVisibility = View.GONE;
            builder.contentView = customView;
            return builder.create();
        }

        public final void onGrantDeclined() {
            // getActivity is null when the fragment is no longer attached; then nothing is reset
            // and the dialog is not dismissed here.
            EmptyFolderSettingsActivity activity = (EmptyFolderSettingsActivity) getActivity();
            if (activity != null) {
                // Relies on onCreate having set scanItem, which holds once the activity has shown
                // this dialog.
                activity.scanItem.setToggleButtonStatus(false);

                SharedPreferences sharePref = activity.getSharedPreferences("empty_folder", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = (sharePref != null) ? sharePref.edit() : null;
                if (editor != null) {
                    editor.putBoolean("need_to_scan_android_folder_v2", false);
                    editor.apply();
                }

                dismissSafely(activity);
            }
        }
    }
}
