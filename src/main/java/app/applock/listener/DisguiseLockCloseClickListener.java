/*
 * Click listener that closes the disguise lock settings screen by calling finish() on its
 * activity, ignoring the clicked view.
 */
package app.applock.listener;

import android.view.View;

import com.alsato.security.applock.ui.activity.DisguiseLockActivity;

public final class DisguiseLockCloseClickListener implements View.OnClickListener {
    public final DisguiseLockActivity activity;

    public DisguiseLockCloseClickListener(DisguiseLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
