/*
 * License upgrade screen built on BaseLicenseUpgradeActivity. It supplies the base class with the
 * pro-license state, the sale start and end times from AppConfig, and a source tag. start() passes
 * that tag in the intent, and onCreate reads it before the base class sets up. After the screen
 * finishes, users without a pro license may be sent on to SuggestOneSaleActivity.
 */
package com.alsato.security.main.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.alsato.security.antivirus.R;

import base.app.core.common.AppConfig;
import base.app.core.common.LicenseHelper;
import common.Logger;
import base.common.license.ui.activity.BaseLicenseUpgradeActivity;

public class FCLicenseUpgradeActivity extends BaseLicenseUpgradeActivity {

    public static final Logger LOG = new Logger(FCLicenseUpgradeActivity.class.getSimpleName());

    public String fromMedia;

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, because Android needs a new
     * task to start an activity from a non-activity context.
     */
    public static void start(Context context, String fromMedia) {
        Intent intent = new Intent(context, FCLicenseUpgradeActivity.class);
        intent.putExtra("key_from_media", fromMedia);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();

        // Checked after super.finish(), and only for non-pro users when AppConfig allows the
        // suggestion.
        if (!LicenseHelper.isProLicense(this) && AppConfig.shouldShowSuggestOneSale(this)) {
            SuggestOneSaleActivity.start(this);
        }
    }

    @Override
    public void onJumpedToGooglePlayToResume() {
        LOG.debug("==> onJumpedToGooglePlayToResume");
    }

    @Override
    public boolean isProLicense() {
        return LicenseHelper.isProLicense(this);
    }

    @Override
    public String getFromMedia() {
        return fromMedia;
    }

    @Override
    public long getSaleEndTime() {
        return AppConfig.getSaleEndTime(this);
    }

    @Override
    public long getSaleStartTime() {
        return AppConfig.getSaleStartTime(this);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onCreate(Bundle savedInstanceState) {
        // Initialize data before calling super.onCreate().
        Intent intent = getIntent();
        if (intent != null) {
            // fromMedia stays null when there is no intent or no extra, so getFromMedia may return
            // null.
            fromMedia = intent.getStringExtra("key_from_media");
        }

        super.onCreate(savedInstanceState);

        ImageView headerImageView = findViewById(R.id.iv_header);
        headerImageView.setImageResource(R.drawable.img_vector_premium);

        // A user who already holds a pro license is switched to the pro state once the base layout
        // exists.
        if (LicenseHelper.isProLicense(this)) {
            showProLicenseState();
        }
    }
}
