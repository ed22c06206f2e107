/*
 * Click listener that leaves the security question screen with finish(), dropping anything typed
 * because nothing is saved here.
 */
package app.applock.listener;

import android.view.View;

import com.alsato.security.applock.ui.activity.SecurityQuestionActivity;

public final class SecurityQuestionCloseClickListener implements View.OnClickListener {
    public final SecurityQuestionActivity activity;

    public SecurityQuestionCloseClickListener(SecurityQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
