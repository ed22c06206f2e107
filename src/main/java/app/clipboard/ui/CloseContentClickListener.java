/*
 * Click handler that ends the content activity it was built with by calling its finish() on each
 * click; it keeps no other state.
 */
package app.clipboard.ui;

import android.view.View;

import com.alsato.security.clipboardmanager.ui.activity.ClipboardManagerContentActivity;

/**
 * Close content activity click listener.
 */
public final class CloseContentClickListener implements View.OnClickListener {
    public final ClipboardManagerContentActivity activity;

    public CloseContentClickListener(ClipboardManagerContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
