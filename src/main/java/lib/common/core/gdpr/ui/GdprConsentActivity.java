package lib.common.core.gdpr.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsato.security.antivirus.R;

import lib.app.core.common.AppGdprHelper;
import lib.common.core.gdpr.GdprController;
import lib.common.core.gdpr.GdprManager;

/**
 * The GDPR consent screen: names what the app collects (the consents the app requires,
 * AppGdprHelper.REQUIRED_IDS) and asks the user to agree. Agreeing grants each of them through the
 * GdprController, which tells the app's callback; the screen then closes. "Settings" opens
 * GdprSettingsActivity to decide item by item.
 */
public class GdprConsentActivity extends Activity {
    public TextView messageView;

    public static GdprController controller() {
        if (GdprManager.instance == null) {
            synchronized (GdprManager.class) {
                if (GdprManager.instance == null) {
                    GdprManager.instance = new GdprManager();
                }
            }
        }
        return GdprManager.instance.controller;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GdprController controller = controller();
        controller.attach(this);
        int pad = (int) (20 * getResources().getDisplayMetrics().density);
        LinearLayout body = new LinearLayout(this);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(this);
        title.setText(R.string.privacy);
        title.setTextSize(18);
        body.addView(title);
        StringBuilder items = new StringBuilder();
        for (int id : AppGdprHelper.REQUIRED_IDS) {
            items.append("\n• ").append(GdprSettingsActivity.itemName(this, id));
        }
        messageView = new TextView(this);
        messageView.setText(getString(R.string.gdpr_consent_message, getString(R.string.app_name)) + items);
        body.addView(messageView);
        Button agree = new Button(this);
        agree.setId(R.id.btn_agree);
        agree.setText(R.string.gdpr_agree);
        agree.setOnClickListener(v -> {
            for (int id : AppGdprHelper.REQUIRED_IDS) {
                controller.setConsent(id, true);
            }
            finish();
        });
        body.addView(agree);
        Button settings = new Button(this);
        settings.setId(R.id.btn_setting);
        settings.setText(R.string.settings);
        settings.setOnClickListener(v -> startActivity(new Intent(this, GdprSettingsActivity.class)));
        body.addView(settings);
        setContentView(body);
    }
}
