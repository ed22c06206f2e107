package base.app.core.main.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alsato.security.main.ui.activity.EnableFeaturesActivity;
import com.alsato.security.main.ui.activity.PrivacyPolicyActivity;

/** Agrees and starts using the app: remembers the agreement and closes the screen. */
public class UseButtonClickListener implements View.OnClickListener {
    public final EnableFeaturesActivity activity;

    public UseButtonClickListener(EnableFeaturesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.getSharedPreferences("main", Context.MODE_PRIVATE).edit().putBoolean("is_agreement_agreed", true).apply();
        activity.finish();
    }
}
