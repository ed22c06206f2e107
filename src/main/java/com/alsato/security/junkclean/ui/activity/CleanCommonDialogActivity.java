/*
 * Shows a deletion-progress dialog from a host activity. showDialogFragment copies the launching
 * intent's action into the fragment's arguments under "action". onCreateDialog builds a custom
 * view, sets its text to R.string.deleting and spins its fan icon. When the spin ends,
 * CleanDialogAnimatorListener sets a completion text chosen by that action and shows a check icon.
 * Dismissing the dialog finishes the host activity.
 */
package com.alsato.security.junkclean.ui.activity;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alsato.security.antivirus.R;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import logging.Logger2;

import base.DialogHostActivity;

import app.anim.ViewClickListener;

public class CleanCommonDialogActivity extends DialogHostActivity {

    public static final Logger2 log = new Logger2("CleanCommonDialogActivity");

    @Override
    public final void showDialogFragment() {
        final String action = getIntent().getAction();

        CleanCommonDialogFragment cleanCommonDialogFragment = new CleanCommonDialogFragment();

        Bundle bundle = new Bundle();
        // The action travels in the arguments bundle, so it is still there when the framework
        // recreates the fragment from its saved arguments.
        bundle.putString("action", action);
        cleanCommonDialogFragment.setArguments(bundle);
        cleanCommonDialogFragment.showSafely(this, "CleanCommonDialogFragment");
    }

    public static class CleanCommonDialogFragment extends ThinkDialogFragment<CleanCommonDialogActivity> {

        public static final int INITIAL_VALUE = 0;

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // An intent launched without an action gives null here, which reaches the listener
            // unchanged and ends in its unknown-action branch.
            String action = getArguments().getString("action");

            View dialogView = View.inflate(getContext(), R.layout.dialog_common_clean, null);
            final ImageView iconImageView = (ImageView) dialogView.findViewById(R.id.iv_fan);
            final TextView descTextView = (TextView) dialogView.findViewById(R.id.tv_desc);
            descTextView.setText(R.string.deleting);

            // 2 * 3600 is 7200 degrees, which is twenty full turns in 3000 ms; the
            // DecelerateInterpolator makes the spin slow down toward the end.
            ObjectAnimator rotateAnim = ObjectAnimator.ofFloat(iconImageView, View.ROTATION,
                    new float[]{0.0F, 2 * 3600F}).setDuration(3000);
            rotateAnim.setInterpolator(new DecelerateInterpolator());
            CleanDialogAnimatorListener listener = new CleanDialogAnimatorListener(action, descTextView, iconImageView);
            rotateAnim.addListener(listener);
            rotateAnim.start();

            dialogView.findViewById(R.id.iv_close).setOnClickListener(new ViewClickListener(this, 7));

            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getContext());
            builder.titleVisibility = 8;
            builder.customView = dialogView;

            return builder.create();
        }

        @Override
        public void onDismiss(@NonNull DialogInterface dialog) {
            // Each dismissal of the dialog also finishes the host activity.
            super.onDismiss(dialog);

            finishHostActivity();
        }
    }
}
