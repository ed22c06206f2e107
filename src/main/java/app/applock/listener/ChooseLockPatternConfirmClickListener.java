/*
 * Confirm click on the pattern setup screen that logs success and then moves the activity to the
 * step held in its nextStep field.
 */
package app.applock.listener;

import android.view.View;

import com.alsato.security.applock.ui.activity.ChooseLockPatternActivity;

public final class ChooseLockPatternConfirmClickListener implements View.OnClickListener {
    public final ChooseLockPatternActivity activity;

    public ChooseLockPatternConfirmClickListener(ChooseLockPatternActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ChooseLockPatternActivity.logger.log("Success to set Lock Pattern.");
        // nextStep is read at click time, not when the listener is built.
        activity.setStep(activity.nextStep);
    }
}
