package base.app.core.networkanalysis.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/**
 * "Allow" button of the usage-access prompt: opens the system usage-access settings.
 */
public final class AllowUsageClickListener implements View.OnClickListener {
    public final Activity activity;

    public AllowUsageClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
        } catch (Exception e) {
            activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }
}
