package com.facebook.login;

import android.content.DialogInterface;

import com.alsato.security.clipboardmanager.ui.activity.ClipboardManagerActivity;
import com.welvelix.common.ui.dialog.ProgressDialogFragment;

/**
 * Merged dialog-button listener. Kind 1 is "cancel" of the clip editor, which only closes it;
 * kind 4 is "yes" on the confirmation shown when a progress dialog's cancel button is pressed: the
 * progress dialog closes and its callback hears that the work was cancelled.
 */
public final class DialogCancelClickListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public DialogCancelClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 1: {
                ClipboardManagerActivity.EditCurrentClipDialogFragment fragment = (ClipboardManagerActivity.EditCurrentClipDialogFragment) target;
                fragment.dismissSafely(fragment.getActivity());
                return;
            }
            default: {
                ProgressDialogFragment fragment = (ProgressDialogFragment) target;
                fragment.dismissSafely(fragment.getActivity());
                if (fragment.callback != null) {
                    fragment.callback.onCancel();
                }
                return;
            }
        }
    }
}
