/*
 * Wires the positive button of the developer password dialog once the dialog is on screen. It
 * attaches a DeveloperUnlockClickListener that receives the dialog fragment, the password field
 * and the dialog.
 */
package mainui;

import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.alsato.security.main.ui.activity.AboutActivity;
import com.rengwuxian.materialedittext.MaterialEditText;

import app.dialog.DeveloperUnlockClickListener;

public final class DeveloperPasswordDialogShowListener implements DialogInterface.OnShowListener {

    public final AboutActivity.AboutEditDialogFragment dialogFragment;
    public final AlertDialog dialog;
    public final MaterialEditText passwordEditText;

    public DeveloperPasswordDialogShowListener(AboutActivity.AboutEditDialogFragment dialogFragment,
                                               AlertDialog dialog,
                                               MaterialEditText passwordEditText) {
        this.dialogFragment = dialogFragment;
        this.dialog = dialog;
        this.passwordEditText = passwordEditText;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        final AboutActivity.AboutEditDialogFragment dialogFragment = this.dialogFragment;
        final AlertDialog dialog = this.dialog;
        // The dialog's buttons are only available after it is shown, which is why this runs in
        // onShow. Setting the listener directly on the button replaces the dialog's own handler,
        // so a tap does not dismiss the dialog by itself.
        Button b = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        b.setOnClickListener(new DeveloperUnlockClickListener(dialogFragment, passwordEditText, dialog, 1));
    }
}
