package lib.app.core.autoboost.ui.activity;

import android.view.View;

import com.alsato.security.autoboost.ui.activity.AutoBoostActivity;

/**
 * The auto boost screen's count-down close button (tapped, or clicking itself when the count
 * down ends): closes the screen.
 */
public class CountDownCloseClickListener implements View.OnClickListener {
    public final AutoBoostActivity activity;

    public CountDownCloseClickListener(AutoBoostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
