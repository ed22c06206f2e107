/*
 * Click listener that closes the PIN setup screen with finish(); it sets no result, unlike the
 * dial pad's success path.
 */
package app.applock.listener;

import android.view.View;

import com.alsato.security.applock.ui.activity.ChooseLockPinActivity;

public final class ChooseLockPinCloseClickListener implements View.OnClickListener {
    public final ChooseLockPinActivity activity;

    public ChooseLockPinCloseClickListener(ChooseLockPinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
