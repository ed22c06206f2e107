package lib.app.core.autoboost.ui.activity;

import android.content.Context;
import android.content.DialogInterface;

import com.alsato.security.autoboost.ui.activity.AutoBoostActivity;
import com.welvelix.common.track.EventTracker;

import java.util.HashMap;
import java.util.Map;

import lib.app.core.autoboost.business.config.AutoBoostConfig;

/**
 * "Disable" in the auto boost screen's confirmation: turns auto boost off and records where it
 * was turned off.
 */
public class DisableAutoBoostClickListener implements DialogInterface.OnClickListener {
    public final AutoBoostActivity.DisableAutoBoostDialogFragment fragment;

    public DisableAutoBoostClickListener(AutoBoostActivity.DisableAutoBoostDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Context context = fragment.getActivity();
        if (context == null) {
            return;
        }
        AutoBoostConfig.setAutoBoostEnabled(context, false);
        Map<String, Object> params = new HashMap<>();
        params.put("where", "AutoBoostPage");
        EventTracker.getInstance().sendEvent("disable_auto_boost", params);
    }
}
