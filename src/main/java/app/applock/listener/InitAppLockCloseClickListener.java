/*
 * Click listener that closes the initial app lock setup screen with finish(), without passing the
 * selected apps anywhere.
 */
package app.applock.listener;

import android.view.View;

import com.alsato.security.applock.ui.activity.InitAppLockActivity;

public final class InitAppLockCloseClickListener implements View.OnClickListener {
    public final InitAppLockActivity activity;

    public InitAppLockCloseClickListener(InitAppLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
