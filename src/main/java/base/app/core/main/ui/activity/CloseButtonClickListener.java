package base.app.core.main.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alsato.security.main.ui.activity.EnableFeaturesActivity;
import com.alsato.security.main.ui.activity.PrivacyPolicyActivity;

/** Closes the screen. */
public class CloseButtonClickListener implements View.OnClickListener {
    public final EnableFeaturesActivity activity;

    public CloseButtonClickListener(EnableFeaturesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
