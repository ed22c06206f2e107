/*
 * Holds the LockingView and the Context that the OK and long-press handlers read after they cast
 * the dialog's listener to this type.
 */
package com.alsato.security.applock.ui.view;

import android.content.Context;

public final class ForceStopDialogCallback implements FakeForceStopDialogView.FakeForceStopListener {
    public final LockingView lockingView;
    public final Context context;

    public ForceStopDialogCallback(LockingView view, Context context) {
        this.lockingView = view;
        this.context = context;
    }
}
