package com.welvelix.common.permissionguide.activity;

import android.content.Context;
import android.content.Intent;

import com.alsato.security.antivirus.R;

/**
 * The common permission guide: "Find <app> in the list and turn it on" over the settings page the
 * user was sent to. The guide type says which setting it is about; a screen with its own tip (the
 * message form of showGuide) shows that tip instead.
 */
public class CommonGuideDialogActivity extends GuideDialogActivity {
    public static final String EXTRA_GUIDE_TYPE = "guide_type";
    public static final String EXTRA_MESSAGE = "message";

    public static void showGuide(int guideType, Context context) {
        Intent intent = new Intent(context, CommonGuideDialogActivity.class);
        intent.putExtra(EXTRA_GUIDE_TYPE, guideType);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void showGuide(Context context, String message) {
        Intent intent = new Intent(context, CommonGuideDialogActivity.class);
        intent.putExtra(EXTRA_MESSAGE, message);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startGuide(int guideType, Context context) {
        showGuide(guideType, context);
    }

    public static void show(Context context, int guideType) {
        showGuide(guideType, context);
    }

    public static void b3(int guideType, Context context) {
        showGuide(guideType, context);
    }

    @Override
    public CharSequence getGuideText() {
        String message = getIntent().getStringExtra(EXTRA_MESSAGE);
        return message != null ? message : getString(R.string.fc_guide_find_and_enable, getString(R.string.app_name));
    }
}
