package lib.app.core.autoboost.ui.activity;

import android.view.View;

import com.alsato.security.autoboost.ui.activity.AutoBoostActivity;

/** The auto boost screen's close button: closes the screen. */
public class CloseClickListener implements View.OnClickListener {
    public final AutoBoostActivity activity;

    public CloseClickListener(AutoBoostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
