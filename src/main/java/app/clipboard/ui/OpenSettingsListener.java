/*
 * Title-bar button handler that opens ClipboardManagerSettingsActivity, using the stored content
 * activity both as the Context of the explicit Intent and as the activity that starts it.
 */
package app.clipboard.ui;

import android.content.Intent;

import com.alsato.security.clipboardmanager.ui.activity.ClipboardManagerContentActivity;
import com.alsato.security.clipboardmanager.ui.activity.ClipboardManagerSettingsActivity;
import com.welvelix.common.ui.view.TitleBar;

/**
 * Opens clipboard manager settings.
 */
public final class OpenSettingsListener implements TitleBar.TitleButtonClickListener {
    public final ClipboardManagerContentActivity activity;

    public OpenSettingsListener(ClipboardManagerContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTitleButtonClick() {
        // Each press starts a new settings activity.
        this.activity.startActivity(new Intent(this.activity, ClipboardManagerSettingsActivity.class));
    }
}
