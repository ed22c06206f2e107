/*
 * Click listener that closes the lock pattern setup screen with finish(), leaving it at whatever
 * step it had reached without moving on.
 */
package app.applock.listener;

import android.view.View;

import com.alsato.security.applock.ui.activity.ChooseLockPatternActivity;

public final class ChooseLockPatternCloseClickListener implements View.OnClickListener {
    public final ChooseLockPatternActivity activity;

    public ChooseLockPatternCloseClickListener(ChooseLockPatternActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
