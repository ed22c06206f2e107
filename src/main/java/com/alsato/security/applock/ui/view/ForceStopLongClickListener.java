/*
 * Long-pressing OK hides the LockingView's disguise container and reports the disguise lock as
 * passed.
 */
package com.alsato.security.applock.ui.view;

import android.view.View;

public final class ForceStopLongClickListener implements View.OnLongClickListener {
    public final FakeForceStopDialogView dialogView;

    public ForceStopLongClickListener(FakeForceStopDialogView dialogView) {
        this.dialogView = dialogView;
    }

    @Override
    public final boolean onLongClick(View v) {
        // Returns true, which consumes the long press, only when a listener is set; the cast
        // requires that listener to be a ForceStopDialogCallback.
        boolean handled = false;

        if (dialogView.listener != null) {
            LockingView lockingView = ((ForceStopDialogCallback) dialogView.listener).lockingView;
            lockingView.disguiseLockContainer.setVisibility(View.GONE);
            lockingView.lockingViewCallback.onDisguiseLockPassed();
            handled = true;
        }

        return handled;
    }
}
