package lib.app.core.autoboost.ui.activity;

import android.view.View;

import com.alsato.security.autoboost.ui.activity.AutoBoostDeveloperActivity;

/** The auto boost debug screen's back button: closes it. */
public class AutoBoostDeveloperBackClickListener implements View.OnClickListener {
    public final AutoBoostDeveloperActivity activity;

    public AutoBoostDeveloperBackClickListener(AutoBoostDeveloperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
