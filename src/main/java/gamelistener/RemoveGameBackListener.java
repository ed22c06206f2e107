package gamelistener;

import android.view.View;

import com.alsato.security.selmemex.ui.activity.RemoveGameActivity;

/** Closes the remove-games screen (title bar back). */
public class RemoveGameBackListener implements View.OnClickListener {
    public final RemoveGameActivity activity;

    public RemoveGameBackListener(RemoveGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
