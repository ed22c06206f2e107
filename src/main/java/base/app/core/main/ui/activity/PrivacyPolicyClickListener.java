package base.app.core.main.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alsato.security.main.ui.activity.EnableFeaturesActivity;
import com.alsato.security.main.ui.activity.PrivacyPolicyActivity;

/** Opens the privacy policy. */
public class PrivacyPolicyClickListener implements View.OnClickListener {
    public final EnableFeaturesActivity activity;

    public PrivacyPolicyClickListener(EnableFeaturesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, PrivacyPolicyActivity.class));
    }
}
