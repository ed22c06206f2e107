package com.alsato.security.applock.ui.activity;

import android.view.View;

/**
 * Opens the security question picker.
 */
public final class SecurityQuestionPickClickListener implements View.OnClickListener {
    public final SecurityQuestionActivity activity;

    public SecurityQuestionPickClickListener(SecurityQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new SecurityQuestionActivity.SecurityQuestionDialog().showSafely(activity, "SecurityQuestionDialog");
    }
}
