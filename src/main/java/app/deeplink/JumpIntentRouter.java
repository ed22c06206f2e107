/*
 * Dispatches internal "jump_feature" intents to feature screens. routeJumpIntent reads the target
 * id from the "to_feature" extra and a source label from "from_ui", matches the id
 * case-insensitively against a chain of known features, and starts the corresponding activity;
 * most branches first pass the new intent to prepareIntent so LaunchHelper.beforeLaunch runs just
 * before the launch. The antivirus and news branches consult an optional "params" bundle to pick
 * or fill in the target. When a screen opens, an "OTH_AppOpenTrack" event records the from/to
 * pair, and the result tells the caller whether navigation happened.
 */
package app.deeplink;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alsato.security.antivirus.ui.activity.AntivirusAppsActivity;
import com.alsato.security.antivirus.ui.activity.PrepareScanVirusActivity;
import com.alsato.security.antivirus.ui.activity.VirusPatternUpdateActivity;
import com.alsato.security.appdiary.ui.activity.AppDiaryActivity;
import com.alsato.security.appmanager.ui.activity.AppManagerActivity;
import com.alsato.security.batteryinfo.ui.activity.BatteryInfoMainActivity;
import com.alsato.security.elvifen.ui.activity.ScanElviFenActivity;
import com.alsato.security.clipboardmanager.ui.activity.ClipboardManagerActivity;
import com.alsato.security.selmemex.ui.activity.SelmeMexMainActivity;
import com.alsato.security.junkclean.ui.activity.PrepareScanJunkActivity;
import com.alsato.security.main.ui.activity.ChristmasSaleActivity;
import com.alsato.security.networktraffic.ui.activity.NetworkTrafficMainActivity;
import com.alsato.security.news.ui.activity.NewsActivity;
import com.alsato.security.permissionmanager.ui.activity.PermissionManagerMainActivity;
import com.alsato.security.telsara.ui.activity.TelsaRaMainActivity;
import com.alsato.security.recentapp.ui.activity.RecentAppMainActivity;
import com.alsato.security.calvovia.ui.activity.ScreenshotMainActivity;
import com.alsato.security.securebrowser.ui.activity.WebBrowserActivity;
import com.alsato.security.alvavel.ui.activity.AlvaVelMainActivity;
import com.alsato.security.toolbar.ui.activity.FlashlightActivity;
import com.alsato.security.wifisecurity.ui.activity.WifiSecurityMainActivity;

import analytics.Analytics;
import app.applock.AppLockHelper;
import launch.LaunchHelper;
import logging.Logger2;

public final class JumpIntentRouter {
    /**
     * The log tag is the fixed string "JumpIntents", not derived from the class name.
     */
    public static final Logger2 LOG = new Logger2("JumpIntents");

    public static boolean routeJumpIntent(Activity activity, Intent intent) {
        LOG.debug("==> jumpToTargetActivityIfNeeded");

        // Only the action is required up front; missing extras are handled later simply by no
        // branch matching.
        if (intent == null || intent.getAction() == null) {
            LOG.debug("Intent is null or action is null, nothing to jump");
            return false;
        }

        boolean handled = false;

        String action = intent.getAction();
        // The action comparison is case-sensitive, unlike the feature-id comparisons below.
        if (!"jump_feature".equals(action)) {
            return false;
        }

        String fromUi = intent.getStringExtra("from_ui");
        // A missing "to_feature" gives null, and equalsIgnoreCase(null) is false in every branch,
        // so the method returns false without sending an event.
        String toFeatureId = intent.getStringExtra("to_feature");

        // Each id is distinct, so at most one branch runs, and handled is set only after the
        // launch call returns without throwing.
        if ("junk_clean".equalsIgnoreCase(toFeatureId)) {
            Intent intent2 = new Intent(activity, PrepareScanJunkActivity.class);
            prepareIntent(intent2);
            activity.startActivity(intent2);
            handled = true;
        } else if ("notification_cleaner".equalsIgnoreCase(toFeatureId)) {
            Intent intent2 = new Intent(activity, TelsaRaMainActivity.class);
            prepareIntent(intent2);
            activity.startActivity(intent2);
            handled = true;
        } else if ("app_manager".equalsIgnoreCase(toFeatureId)) {
            Intent intent2 = new Intent(activity, AppManagerActivity.class);
            prepareIntent(intent2);
            activity.startActivity(intent2);
            handled = true;
        } else if ("app_lock".equalsIgnoreCase(toFeatureId)) {
            // App lock goes through AppLockHelper.startAppLock instead of an explicit intent, and
            // prepareIntent is not called on this path.
            AppLockHelper appLockHelper = AppLockHelper.getInstance(activity);
            AppLockHelper.startAppLock(activity);
            handled = true;
        } else if ("game_assistant".equalsIgnoreCase(toFeatureId)) {
            Intent intent2 = new Intent(activity, SelmeMexMainActivity.class);
            prepareIntent(intent2);
            activity.startActivity(intent2);
            handled = true;
        } else if ("clipboard_manager".equalsIgnoreCase(toFeatureId)) {
            Intent intent2 = new Intent(activity, ClipboardManagerActivity.class);
            prepareIntent(intent2);
            activity.startActivity(intent2);
            handled = true;
        } else if ("antivirus".equalsIgnoreCase(toFeatureId)) {
            // With a params bundle, the per-app screen opens and receives the package name under
            // the same key; a bundle whose package name is null or empty starts nothing and leaves
            // handled false. Without any bundle, the scan-preparation screen opens.
            Bundle bundle = intent.getBundleExtra("params");
            if (bundle != null) {
                String packageName = bundle.getString("avsa://package_name");
                if (!TextUtils.isEmpty(packageName)) {
                    Intent intent2 = new Intent(activity, AntivirusAppsActivity.class);
                    intent2.putExtra("avsa://package_name", packageName);
                    prepareIntent(intent2);
                    activity.startActivity(intent2);
                    handled = true;
                }
            } else {
                Intent intent2 = new Intent(activity, PrepareScanVirusActivity.class);
                prepareIntent(intent2);
                activity.startActivity(intent2);
                handled = true;
            }
        } else if ("virus_db_update".equalsIgnoreCase(toFeatureId)) {
            Intent intent2 = new Intent(activity, VirusPatternUpdateActivity.class);
            prepareIntent(intent2);
            activity.startActivity(intent2);
            handled = true;
        } else if ("torch".equalsIgnoreCase(toFeatureId)) {
            Intent intent2 = new Intent(activity, FlashlightActivity.class);
            prepareIntent(intent2);
            activity.startActivity(intent2);
            handled = true;
        } else if ("secure_browser".equalsIgnoreCase(toFeatureId)) {
            Intent intent2 = new Intent(activity, WebBrowserActivity.class);
            prepareIntent(intent2);
            activity.startActivity(intent2);
            handled = true;
        } else if ("christmas_sale".equalsIgnoreCase(toFeatureId)) {
            // The sale screen is marked as opened from a notification and, unlike most targets, is
            // launched without prepareIntent, so LaunchHelper.beforeLaunch does not run for it.
            Intent intent2 = new Intent(activity, ChristmasSaleActivity.class);
            intent2.putExtra("intent_key_jump_from_notification", true);
            if (!(activity instanceof Activity)) {
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            activity.startActivity(intent2);
            handled = true;
        } else if ("big_files".equalsIgnoreCase(toFeatureId)) {
            Intent intent2 = new Intent(activity, ScanElviFenActivity.class);
            prepareIntent(intent2);
            activity.startActivity(intent2);
            handled = true;
        } else if ("similar_photos".equalsIgnoreCase(toFeatureId)) {
            Intent intent2 = new Intent(activity, AlvaVelMainActivity.class);
            prepareIntent(intent2);
            activity.startActivity(intent2);
            handled = true;
        } else if ("wifi_security".equalsIgnoreCase(toFeatureId)) {
            Intent intent2 = new Intent(activity, WifiSecurityMainActivity.class);
            prepareIntent(intent2);
            activity.startActivity(intent2);
            handled = true;
        } else if ("app_diary".equalsIgnoreCase(toFeatureId)) {
            Intent intent2 = new Intent(activity, AppDiaryActivity.class);
            prepareIntent(intent2);
            activity.startActivity(intent2);
            handled = true;
        } else if ("screenshot_clean".equalsIgnoreCase(toFeatureId)) {
            Intent intent2 = new Intent(activity, ScreenshotMainActivity.class);
            prepareIntent(intent2);
            activity.startActivity(intent2);
            handled = true;
        } else if ("network_traffic".equalsIgnoreCase(toFeatureId)) {
            Intent intent2 = new Intent(activity, NetworkTrafficMainActivity.class);
            prepareIntent(intent2);
            activity.startActivity(intent2);
            handled = true;
        } else if ("news".equalsIgnoreCase(toFeatureId)) {
            // News needs a bundle with a non-empty content URL and tracking id; the title may be
            // null and getBoolean yields false when the delay key is absent.
            // NewsActivity.startNewsActivity performs the launch itself, so prepareIntent is not
            // applied.
            Bundle bundle = intent.getBundleExtra("params");
            if (bundle != null) {
                String newsTitle = bundle.getString("news://news_title");
                String contentUrl = bundle.getString("news://contnet_url");
                String trackingId = bundle.getString("news://tracking_id");
                boolean isDelayed = bundle.getBoolean("news://is_delayed");
                if (!TextUtils.isEmpty(contentUrl) && !TextUtils.isEmpty(trackingId)) {
                    NewsActivity.startNewsActivity(activity, contentUrl, trackingId, newsTitle, isDelayed);
                    handled = true;
                }
            }

        } else if ("battery_info".equalsIgnoreCase(toFeatureId)) {
            Intent intent2 = new Intent(activity, BatteryInfoMainActivity.class);
            prepareIntent(intent2);
            activity.startActivity(intent2);
            handled = true;
        } else if ("recent_apps".equalsIgnoreCase(toFeatureId)) {
            Intent intent2 = new Intent(activity, RecentAppMainActivity.class);
            prepareIntent(intent2);
            activity.startActivity(intent2);
            handled = true;
        } else if ("permission_manager".equalsIgnoreCase(toFeatureId)) {
            Intent intent2 = new Intent(activity, PermissionManagerMainActivity.class);
            prepareIntent(intent2);
            activity.startActivity(intent2);
            handled = true;
        }

        // fromUi is null when the sender omitted "from_ui", and is then logged and sent as null.
        if (handled) {
            LOG.debug("It is jump intent, " + fromUi + " -> " + toFeatureId);
            Analytics.getInstance()
                    .sendEvent("OTH_AppOpenTrack",
                            androidx.compose.animation.EventMapHelper.mapOf("from", fromUi, "to", toFeatureId));
        }

        return handled;
    }

    /**
     * The intent is only null-checked and never modified; the effect is running
     * LaunchHelper.beforeLaunch, which the callers above invoke immediately before each
     * startActivity.
     */
    public static void prepareIntent(Intent intent) {
        if (intent == null) {
            return;
        }

        LaunchHelper.beforeLaunch();
    }
}
