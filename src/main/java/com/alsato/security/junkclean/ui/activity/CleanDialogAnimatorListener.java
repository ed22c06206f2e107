/*
 * Ends the clean dialog's spin. When the rotation animator ends, onAnimationEnd sets the
 * completion text for the apk or residual-files action, logs any other action as unknown, and in
 * every case replaces the fan with a check icon.
 */
package com.alsato.security.junkclean.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alsato.security.antivirus.R;

public final class CleanDialogAnimatorListener extends AnimatorListenerAdapter {
    public final String action;
    public final TextView textView;
    public final ImageView imageView;

    public CleanDialogAnimatorListener(String action, TextView textView, ImageView imageView) {
        this.action = action;
        this.textView = textView;
        this.imageView = imageView;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        String action = this.action;
        if ("action_clean_apk".equals(action)) {
            textView.setText(R.string.title_delete_apk_completely);
        } else if ("action_clean_residual_files".equals(action)) {
            textView.setText(R.string.title_delete_residual_files_completely);
        } else {
            CleanCommonDialogActivity.log.error("Unknown action: " + this.action, null);
        }

        imageView.setImageResource(R.drawable.ic_vector_check_primary);
    }
}
