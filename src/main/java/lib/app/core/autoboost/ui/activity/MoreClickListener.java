package lib.app.core.autoboost.ui.activity;

import android.view.View;

import com.alsato.security.autoboost.ui.activity.AutoBoostActivity;

/** The auto boost screen's "more" button: opens its menu. */
public class MoreClickListener implements View.OnClickListener {
    public final AutoBoostActivity activity;

    public MoreClickListener(AutoBoostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.moreMenu != null) {
            activity.moreMenu.show();
        }
    }
}
