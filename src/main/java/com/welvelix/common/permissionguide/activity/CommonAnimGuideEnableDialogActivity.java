package com.welvelix.common.permissionguide.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.welvelix.common.runtimepermissionguide.ui.view.ToggleView;

/**
 * The animated enable guide: a message and a row with the option title whose switch turns itself
 * on again and again, showing the user which switch to turn on in the settings page behind.
 */
public class CommonAnimGuideEnableDialogActivity extends GuideDialogActivity {
    public static final String EXTRA_MESSAGE = "message";
    public static final String EXTRA_OPTION_TITLE = "option_title";
    public static final String EXTRA_SHOW_APP_ICON = "show_app_icon";

    public ToggleView toggleView;

    public static void showGuide(Context context, boolean showAppIcon, String message, String optionTitle) {
        Intent intent = new Intent(context, CommonAnimGuideEnableDialogActivity.class);
        intent.putExtra(EXTRA_SHOW_APP_ICON, showAppIcon);
        intent.putExtra(EXTRA_MESSAGE, message);
        intent.putExtra(EXTRA_OPTION_TITLE, optionTitle);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void a3(Context context, boolean showAppIcon, String message, String optionTitle) {
        showGuide(context, showAppIcon, message, optionTitle);
    }

    @Override
    public CharSequence getGuideText() {
        return getIntent().getStringExtra(EXTRA_MESSAGE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout card = (LinearLayout) getCard();
        LinearLayout row = new LinearLayout(this);
        row.setOrientation(LinearLayout.HORIZONTAL);
        android.widget.TextView title = new android.widget.TextView(this);
        title.setText(getIntent().getStringExtra(EXTRA_OPTION_TITLE));
        row.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        toggleView = new ToggleView(this);
        float density = getResources().getDisplayMetrics().density;
        row.addView(toggleView, new LinearLayout.LayoutParams((int) (44 * density), (int) (24 * density)));
        card.addView(row, 1);
        toggleView.startLoop();
    }

    @Override
    protected void onDestroy() {
        toggleView.stopLoop();
        super.onDestroy();
    }
}
