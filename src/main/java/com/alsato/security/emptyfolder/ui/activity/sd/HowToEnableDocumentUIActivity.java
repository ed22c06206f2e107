package com.alsato.security.emptyfolder.ui.activity.sd;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsato.security.antivirus.R;

import base.BaseMvpActivity;
import mvp.BaseView;

/**
 * Help screen shown on MIUI when the system file picker (DocumentsUI) is disabled: explains how to
 * enable it and opens its app settings page; "Done" returns to RequireDocumentApiForSDCardActivity
 * (request code 4), which then opens the picker.
 */
public class HowToEnableDocumentUIActivity extends BaseMvpActivity<BaseView> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(this);
        title.setText(R.string.fb_title_enable_documents_ui);
        title.setTextSize(18);
        layout.addView(title);

        TextView steps = new TextView(this);
        steps.setText(R.string.fb_msg_enable_documents_ui);
        steps.setPadding(0, padding, 0, padding);
        layout.addView(steps);

        Button settingsButton = new Button(this);
        settingsButton.setText(R.string.fb_btn_open_documents_ui_settings);
        settingsButton.setOnClickListener(v -> openDocumentsUiSettings());
        layout.addView(settingsButton);

        Button doneButton = new Button(this);
        doneButton.setText(R.string.done);
        doneButton.setOnClickListener(v -> {
            setResult(RESULT_OK);
            finish();
        });
        layout.addView(doneButton);

        setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void openDocumentsUiSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:com.android.documentsui"));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS));
        }
    }
}
