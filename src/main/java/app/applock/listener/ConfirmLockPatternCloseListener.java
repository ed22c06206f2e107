/*
 * Click handler that finishes the confirm-lock-pattern screen it holds, closing it without
 * verifying a pattern.
 */
package app.applock.listener;

import android.view.View;

import com.alsato.security.applock.ui.activity.ConfirmLockPatternActivity;

public final class ConfirmLockPatternCloseListener implements View.OnClickListener {

    public final ConfirmLockPatternActivity activity;

    public ConfirmLockPatternCloseListener(ConfirmLockPatternActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
