package com.welvelix.common.appupdate;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.alsato.security.antivirus.R;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import app.ui.common.MarketLauncher;

/**
 * Tells the user a newer version is out. "Update" opens the app's store page; "Skip" (only when
 * the version may be skipped) remembers the skip (app.ui.DispatchingClickListener 4); closing does
 * nothing more (app.ui2.DispatchingClickListener 27).
 */
public class UpdateDialogFragment extends ThinkDialogFragment<FragmentActivity> {
    public UpdateController.VersionInfo versionInfo;

    public static UpdateDialogFragment newInstance(UpdateController.VersionInfo versionInfo) {
        UpdateDialogFragment fragment = new UpdateDialogFragment();
        fragment.versionInfo = versionInfo;
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Builder builder = new Builder(getContext());
        builder.setTitle(R.string.update);
        builder.setMessage(R.string.dialog_msg_new_version_available);
        builder.setPositiveButton(R.string.update, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    MarketLauncher.openMarket(activity, activity.getPackageName(), null, null, null);
                }
            }
        });
        if (versionInfo != null && UpdateController.getInstance().isSkippable(versionInfo)) {
            builder.setNegativeButton(R.string.skip, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    new app.ui.DispatchingClickListener(4, UpdateDialogFragment.this, versionInfo).onClick(null);
                }
            });
        }
        return builder.create();
    }
}
