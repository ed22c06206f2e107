/*
 * Click handler that ends the settings activity it was built with by calling its finish() on each
 * click; it keeps no other state.
 */
package app.clipboard.ui;

import android.view.View;

import com.alsato.security.clipboardmanager.ui.activity.ClipboardManagerSettingsActivity;

/**
 * Close settings activity on click listener.
 */
public final class CloseSettingsClickListener implements View.OnClickListener {
    public final ClipboardManagerSettingsActivity activity;

    public CloseSettingsClickListener(ClipboardManagerSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
