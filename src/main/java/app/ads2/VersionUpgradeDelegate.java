/*
 * Runs one-time migrations on upgrade and seeds preferences on fresh install. Each upgrade
 * migration is gated by the previous version code passed in, so an upgrade from an old enough
 * version runs every step in order. Fresh install writes the install version code, a channel id of
 * 0 and a promotion source of "Global" to the "main" preferences.
 */
package app.ads2;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import app.utils.AppUtils;

import com.google.firebase.messaging.FirebaseMessaging;

import logging.Logger2;
import premium.ChannelConfig;
import premium.PremiumUtils;

/**
 * Execute specific actions when app is upgraded
 */
public class VersionUpgradeDelegate extends AppLifecycleAdapter {
    public static final Logger2 logger = new Logger2("VersionsAppDelegate");

    @Override
    public void onVersionUpgrade(Application application, int last) {
        // putInt takes the context, then the value, then the key: the constant 40803 goes under
        // "version_code" and the previous code under "last_version_code".
        AppUtils.mainPrefs.putInt(application, 40803, "version_code");
        AppUtils.mainPrefs.putInt(application, last, "last_version_code");

        // Thresholds are checked separately, not as else-if. For example, last = 110 skips the
        // toolbar step but runs the agreement and topic steps, while last = 100 runs all three.
        if (last < 102) {
            // Notification toolbar settings is moved to the toolbar preferences
            boolean alive = AppUtils.mainPrefs.getBoolean(application, "notification_toolbar_enabled", true);
            SharedPreferences preferences = application.getSharedPreferences("toolbar", Context.MODE_PRIVATE);
            if (preferences != null) {
                SharedPreferences.Editor editor = preferences.edit();
                if (editor != null) {
                    editor.putBoolean("notification_toolbar_enabled", alive);
                    editor.apply();
                }
            }
        }

        if (last < 112) {
            // The agreement is marked accepted for users upgrading from before 112.
            AppUtils.mainPrefs.putBoolean(application, "is_agreement_agreed", true);
        }

        if (last < 115) {
            PremiumUtils.isPro(application);
            // The pro check result is ignored, users always go to topic "pro"
            if (true) {
                // Move user to topic "pro"
                FirebaseMessaging.getInstance().subscribeToTopic("pro")
                        .addOnCompleteListener(task -> logger.info("Subscribe to topic pro, success: " + task.isSuccessful()));
                FirebaseMessaging.getInstance().unsubscribeFromTopic("free")
                        .addOnCompleteListener(task -> logger.info("Unsubscribe from topic free, success: " + task.isSuccessful()));
            } else {
                // Move user to topic "free"
                FirebaseMessaging.getInstance().subscribeToTopic("free")
                        .addOnCompleteListener(task -> logger.info("Subscribe to topic free, success: " + task.isSuccessful()));
                FirebaseMessaging.getInstance().unsubscribeFromTopic("pro")
                        .addOnCompleteListener(task -> logger.info("Unsubscribe from topic pro, success: " + task.isSuccessful()));
            }
        }
    }

    @Override
    public void onFreshInstall(Application application) {
        SharedPreferences mainPreferences = application.getSharedPreferences("main", Context.MODE_PRIVATE);
        if (mainPreferences != null) {
            SharedPreferences.Editor editor = mainPreferences.edit();
            if (editor != null) {
                // Records the same constant that upgrades write as "version_code", marking the
                // version first installed.
                editor.putInt("fresh_install_version_code", 40803);
                editor.apply();
            }
        }

        SharedPreferences preferences = application.getSharedPreferences("main", Context.MODE_PRIVATE);
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            if (editor != null) {
                editor.putInt("channel_id", 0);
                editor.apply();
            }
        }

        // The returned channel id is not used here; the call's effect, if any, is inside
        // ChannelConfig.
        ChannelConfig.getChannelId(application);
        SharedPreferences preferences1 = application.getSharedPreferences("main", Context.MODE_PRIVATE);
        if (preferences1 != null) {
            SharedPreferences.Editor editor = preferences1.edit();
            if (editor != null) {
                editor.putString("promotion_source", "Global");
                editor.apply();
            }
        }
    }
}
