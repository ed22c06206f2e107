package gamelistener;

import android.view.View;

import com.alsato.security.selmemex.ui.activity.AddGameActivity;

/** Closes the add-games screen (title bar back). */
public class AddGameBackListener implements View.OnClickListener {
    public final AddGameActivity activity;

    public AddGameBackListener(AddGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
