/*
 * Upgrade screen built on LicenseUpgradeActivity. It supplies the launch count and pro state from
 * the "main" preferences and PremiumUtils, the install value from AppUtils, and the purchase scene
 * from the "key_from_media" extra that launch() puts in the intent. When the screen closes for a
 * non-pro user, it opens SuggestOneSaleActivity unless a preference turns that off.
 */
package com.alsato.security.main.ui.activity;

import device.AppUtils;
import app.license.ui.LicenseUpgradeActivity;
import logging.Logger2;
import mvp.RequiresPresenter;
import premium.PremiumUtils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageView;

import com.alsato.security.antivirus.R;
import com.welvelix.license.ui.presenter.LicenseUpgradePresenter;

@RequiresPresenter(LicenseUpgradePresenter.class)
public class AppLicenseUpgradeActivity extends LicenseUpgradeActivity {

    public static final Logger2 LOG3 = new Logger2("AppLicenseUpgradeActivity");

    public String mFromMedia;

    public static void launch(Context context, String fromMedia) {
        Intent intent = new Intent(context, AppLicenseUpgradeActivity.class);
        intent.putExtra("key_from_media", fromMedia);
        // Starting an activity from a context that is not an Activity, such as an application or
        // service context, requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public final long getLaunchTimes() {
        SharedPreferences preferences = getSharedPreferences("main", Context.MODE_PRIVATE);
        // Returns 0 when the count was never stored or the preferences are unavailable; the int is
        // widened to long.
        return preferences != null ? preferences.getInt("launch_times", 0) : 0;
    }

    @Override
    public final long getInstallDays() {
        return AppUtils.getInstallTime(this);
    }

    @Override
    public final String getPurchaseScene() {
        // This is null when the screen was started without the extra.
        return mFromMedia;
    }

    @Override
    public final void finish() {
        super.finish();

        // Show suggestion for one-off sale offer
        if (!PremiumUtils.isPro(this)) {
            SharedPreferences preferences = getSharedPreferences("main", Context.MODE_PRIVATE);
            // Defaults to true, so the suggestion appears unless the preference is explicitly
            // false, and also when the preferences are unavailable.
            boolean shouldShowSuggestOneOffSale = preferences == null || preferences.getBoolean("shud_show_suggest_one_off_sale", true);
            if (shouldShowSuggestOneOffSale) {
                SuggestOneSaleActivity.start(this);
            }
        }
    }

    @Override
    public final boolean isProPurchased() {
        return PremiumUtils.isPro(this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        // The extra is read before super.onCreate, so mFromMedia is already set if the base class
        // asks for the purchase scene while it creates the screen.
        Intent intent = getIntent();
        if (intent != null) {
            mFromMedia = intent.getStringExtra("key_from_media");
        }

        super.onCreate(savedInstanceState);

        ImageView headerImageView = findViewById(R.id.iv_header);
        headerImageView.setImageResource(R.drawable.img_vector_premium);

        // A user who is already pro sees the upgraded state right away.
        if (PremiumUtils.isPro(this)) {
            showUpgradedState();
        }
    }

    @Override
    public final void onJumpedToGooglePlayToResume() {
        LOG3.debug("==> onJumpedToGooglePlayToResume");
    }
}
