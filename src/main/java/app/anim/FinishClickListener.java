/*
 * Finishes the detected-threat activity whenever the view this listener is attached to is clicked.
 */
package app.anim;

import android.view.View;

import com.alsato.security.antivirus.ui.activity.RealtimeVirusDetectedActivity;

public final class FinishClickListener implements View.OnClickListener {

    private final RealtimeVirusDetectedActivity activity;

    public FinishClickListener(RealtimeVirusDetectedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
