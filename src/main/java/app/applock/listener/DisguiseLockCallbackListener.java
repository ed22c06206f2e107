/*
 * Adapter callback that only keeps a reference to DisguiseLockActivity; it overrides no methods
 * here.
 */
package app.applock.listener;

import applock.ui.adapter.DisguiseLockAdapter;
import com.alsato.security.applock.ui.activity.DisguiseLockActivity;

public final class DisguiseLockCallbackListener implements DisguiseLockAdapter.Callback {
    public final DisguiseLockActivity activity;

    public DisguiseLockCallbackListener(DisguiseLockActivity activity) {
        this.activity = activity;
    }
}
