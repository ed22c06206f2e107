/*
 * Host activity that shows one tip dialog on how to enable the camera permission.
 * showDialogFragment creates the fragment and shows it under a fixed tag. The fragment calls
 * close() from its Got it button and again whenever it is dismissed.
 */
package com.alsato.security.applock.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.alsato.security.antivirus.R;

import host.BaseDialogActivity;

/**
 * Activity that shows how to enable the camera permission
 */
public class EnableCameraPermissionTipDialogActivity extends BaseDialogActivity {

    @Override
    public final void showDialogFragment() {

        CameraPermissionTipDialog dialogFragment = new CameraPermissionTipDialog();
        // The fixed tag identifies this fragment in the fragment manager.
        dialogFragment.showSafely(this, "EnableCameraPermissionTipDialogFragment");
    }


    public static class CameraPermissionTipDialog extends com.welvelix.common.ui.dialog.ThinkDialogFragment {

        public final static  int DEFAULT_INDEX = 0;
        @NonNull
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            com.welvelix.common.ui.dialog.ThinkDialogFragment.Builder builder = new com.welvelix.common.ui.dialog.ThinkDialogFragment.Builder(getContext());
            builder.setTitle(R.string.dialog_title_how_to_do);
            builder.setMessage(R.string.dialog_message_enable_camera_permission);
            builder.setPositiveButton(R.string.got_it, new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    close();
                }
            });
            return builder.create();
        }

        @Override
        public final void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);

            // Calling close() on every dismissal covers back presses and outside taps as well as
            // the button.
            close();
        }
    }
}
