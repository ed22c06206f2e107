/*
 * Finishes the ignore-list activity given to the constructor whenever the view this is attached to
 * is clicked.
 */
package app.anim;

import android.view.View;

import com.alsato.security.antivirus.ui.activity.AntivirusIgnoreListMainActivity;

public final class IgnoreListBackClickListener implements View.OnClickListener {
    public final AntivirusIgnoreListMainActivity activity;

    public IgnoreListBackClickListener(AntivirusIgnoreListMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
