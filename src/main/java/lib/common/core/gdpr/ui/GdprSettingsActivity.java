package lib.common.core.gdpr.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.alsato.security.antivirus.R;

import lib.common.core.gdpr.GdprController;
import lib.common.core.gdpr.GdprStore;

/**
 * The GDPR consent settings: one switch per consent item of the GdprStore, showing the user's
 * answer; a change goes through the GdprController, which stores it and tells the app.
 */
public class GdprSettingsActivity extends Activity {

    public static String itemName(Context context, int id) {
        switch (id) {
            case GdprStore.ID_ANALYTICS:
                return context.getString(R.string.gdpr_item_analytics);
            case GdprStore.ID_CRASH_REPORT:
                return context.getString(R.string.gdpr_item_crash_report);
            default:
                return context.getString(R.string.gdpr_item_personalized_ads);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GdprController controller = GdprConsentActivity.controller();
        controller.attach(this);
        GdprStore store = GdprController.getStore();
        int pad = (int) (20 * getResources().getDisplayMetrics().density);
        LinearLayout body = new LinearLayout(this);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setPadding(pad, pad, pad, pad);
        for (int id : store.getAvailableIds()) {
            Switch item = new Switch(this);
            item.setId(id);
            item.setText(itemName(this, id));
            item.setChecked(store.isGranted(id));
            item.setOnCheckedChangeListener((button, checked) -> controller.setConsent(button.getId(), checked));
            body.addView(item);
        }
        setContentView(body);
    }
}
