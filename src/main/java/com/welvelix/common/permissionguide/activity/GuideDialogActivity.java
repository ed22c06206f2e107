package com.welvelix.common.permissionguide.activity;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsato.security.antivirus.R;

/**
 * Base of the permission guide dialogs: a small card at the bottom of the screen with a guide text
 * (shown over the system settings page the user was sent to) and a "Got it" button that closes it.
 * A tap outside the card closes it too.
 */
public abstract class GuideDialogActivity extends Activity {
    public TextView messageView;

    /** The guide text. */
    public abstract CharSequence getGuideText();

    /** The label of an app, or the package name when it has none. */
    public String appLabel(String packageName) {
        PackageManager pm = getPackageManager();
        try {
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            return String.valueOf(pm.getApplicationLabel(info));
        } catch (PackageManager.NameNotFoundException e) {
            return packageName;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        float density = getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(this);
        root.setGravity(Gravity.BOTTOM);
        root.setOnClickListener(v -> finish());
        LinearLayout card = new LinearLayout(this);
        card.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (20 * density);
        card.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(12 * density);
        card.setBackground(background);
        card.setClickable(true);
        messageView = new TextView(this);
        messageView.setText(getGuideText());
        messageView.setTextSize(16);
        card.addView(messageView);
        Button button = new Button(this);
        button.setText(R.string.fc_got_it);
        button.setOnClickListener(v -> finish());
        card.addView(button, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        cardParams.setMargins(pad / 2, pad / 2, pad / 2, pad / 2);
        root.addView(card, cardParams);
        setContentView(root);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /** Keeps the card's views addressable by subclasses. */
    public View getCard() {
        return (View) messageView.getParent();
    }
}
