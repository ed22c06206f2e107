/*
 * Lets the back key close ScreenshotViewDialog's detail panel before it closes the dialog. The
 * listener holds a reference to that dialog and reads and changes the panel's visibility directly.
 */
package app.calvovia.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

public final class ScreenshotDialogKeyListener implements DialogInterface.OnKeyListener {
    public final ScreenshotViewDialog dialog;

    public ScreenshotDialogKeyListener(ScreenshotViewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Releasing the back key hides the detail panel instead of closing the dialog
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The down event of the same press returns false. So does any other key, or back while
            // the panel is hidden, leaving the dialog's default handling in place.
            if (event.getAction() == KeyEvent.ACTION_UP
                    && this.dialog.detailView.getVisibility() == View.VISIBLE) {
                this.dialog.detailView.setVisibility(View.GONE);
                return true;
            }
        }
        return false;
    }
}
