/*
 * A plain tap on OK calls AppUtils.goHome with the callback's context, and does nothing while no
 * listener is set; the cast requires the listener to be a ForceStopDialogCallback.
 */
package com.alsato.security.applock.ui.view;

import android.view.View;

import device.AppUtils;

public final class ForceStopOkListener implements View.OnClickListener {
    public final FakeForceStopDialogView dialogView;

    public ForceStopOkListener(FakeForceStopDialogView dialogView) {
        this.dialogView = dialogView;
    }

    @Override
    public final void onClick(View v) {
        if (dialogView.listener != null) {
            FakeForceStopDialogView.FakeForceStopListener listener = dialogView.listener;
            AppUtils.goHome(((ForceStopDialogCallback) listener).context);
        }
    }
}
