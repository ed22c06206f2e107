package com.welvelix.common.runtimepermissionguide.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsato.security.antivirus.R;

/**
 * Shown when the user turned a runtime permission down for good, so the system will not ask
 * again: it says which feature needs it and opens this app's settings page, where the permission
 * can be allowed. Closing it (or going to the settings) ends it.
 */
public class RuntimePermissionGuideActivity extends Activity {
    public static final String EXTRA_TITLE_RES_ID = "title_res_id";
    public static final String EXTRA_PERMISSIONS = "permissions";

    public TextView messageView;

    public static void show(Context context, int titleResId, String[] permissions) {
        Intent intent = new Intent(context, RuntimePermissionGuideActivity.class);
        intent.putExtra(EXTRA_TITLE_RES_ID, titleResId);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int titleResId = getIntent().getIntExtra(EXTRA_TITLE_RES_ID, 0);
        String feature = getString(titleResId != 0 ? titleResId : R.string.app_name);
        int pad = (int) (20 * getResources().getDisplayMetrics().density);
        LinearLayout body = new LinearLayout(this);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setGravity(Gravity.CENTER_HORIZONTAL);
        body.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(this);
        title.setText(R.string.need_permission);
        title.setTextSize(18);
        body.addView(title);
        messageView = new TextView(this);
        messageView.setText(getString(R.string.runtime_permission_guide_message, feature));
        body.addView(messageView);
        Button settings = new Button(this);
        settings.setId(R.id.btn_setting);
        settings.setText(R.string.fb_btn_open_documents_ui_settings);
        settings.setOnClickListener(v -> {
            try {
                startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null)));
            } catch (ActivityNotFoundException ignored) {
            }
            finish();
        });
        body.addView(settings, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        Button close = new Button(this);
        close.setText(R.string.not_now);
        close.setOnClickListener(v -> finish());
        body.addView(close, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(body);
    }
}
