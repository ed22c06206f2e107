/*
 * Opens a feature screen from a deep-link URI. handleDeepLink accepts only URIs whose host is
 * "open.app.ace" and whose path is "/open_feature", both compared case-insensitively, reads the
 * "feature" query parameter, and starts the matching activity or the app-lock flow. A recognised
 * feature sends two analytics events, an unrecognised non-empty id sends one "deep_link_ace" event
 * with no parameters, and earlier rejections send nothing. The return value tells the caller
 * whether navigation happened.
 */
package app.deeplink;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alsato.security.antivirus.ui.activity.PrepareScanVirusActivity;
import com.alsato.security.appdiary.ui.activity.AppDiaryActivity;
import com.alsato.security.clipboardmanager.ui.activity.ClipboardManagerActivity;
import com.alsato.security.selmemex.ui.activity.SelmeMexMainActivity;
import com.alsato.security.junkclean.ui.activity.PrepareScanJunkActivity;
import com.alsato.security.telsara.ui.activity.TelsaRaMainActivity;
import com.alsato.security.securebrowser.ui.activity.WebBrowserActivity;

import analytics.Analytics;
import app.applock.AppLockHelper;
import logging.Logger2;

public final class DeepLinkJumper {
    public static final Logger2 LOG = new Logger2(DeepLinkJumper.class.getSimpleName());

    public static boolean handleDeepLink(Activity activity, Intent intent) {
        LOG.debug("==> jumpToTargetActivityIfNeeded");

        // getData is checked before getHost because an intent without a URI, such as a plain
        // launcher intent, has no host to compare.
        if (intent == null || intent.getData() == null || intent.getData()
                .getHost() == null) {
            LOG.debug("Intent is null or data is null, nothing to jump");
            return false;
        }

        Uri uri = intent.getData();

        String host = uri.getHost();
        if (!"open.app.ace".equalsIgnoreCase(host)) {
            LOG.info("Unknown data host, host: " + host);
            return false;
        }

        // The path must match exactly, so "/open_feature/" with a trailing slash is rejected.
        String path = uri.getPath();
        if (!"/open_feature".equalsIgnoreCase(path)) {
            LOG.info("Unknown data path, path: " + path);
            return false;
        }

        // TextUtils.isEmpty covers both a missing parameter (null) and "feature=" with an empty
        // value; for example ".../open_feature?feature=antivirus" yields "antivirus".
        String featureId = uri.getQueryParameter("feature");
        if (TextUtils.isEmpty(featureId)) {
            LOG.info("Unexpected uri format, uri: " + uri);
            return false;
        }

        LOG.debug("featureId: " + featureId);

        boolean handled = false;

        // Feature ids match case-insensitively, so "Junk_Clean" opens the same screen as
        // "junk_clean"; the app-lock case delegates to AppLockHelper instead of starting an
        // activity directly.
        if ("junk_clean".equalsIgnoreCase(featureId)) {
            activity.startActivity(new Intent(activity, PrepareScanJunkActivity.class));
            handled = true;
        } else if ("antivirus".equalsIgnoreCase(featureId)) {
            activity.startActivity(new Intent(activity, PrepareScanVirusActivity.class));
            handled = true;
        } else if ("notification_cleaner".equalsIgnoreCase(featureId)) {
            activity.startActivity(new Intent(activity, TelsaRaMainActivity.class));
            handled = true;
        } else if ("app_lock".equalsIgnoreCase(featureId)) {
            AppLockHelper appLockHelper = AppLockHelper.getInstance(activity);
            AppLockHelper.startAppLock(activity);
            handled = true;
        } else if ("game_assistant".equalsIgnoreCase(featureId)) {
            activity.startActivity(new Intent(activity, SelmeMexMainActivity.class));
            handled = true;
        } else if ("app_diary".equalsIgnoreCase(featureId)) {
            activity.startActivity(new Intent(activity, AppDiaryActivity.class));
            handled = true;
        } else if ("clipboard_manager".equalsIgnoreCase(featureId)) {
            activity.startActivity(new Intent(activity, ClipboardManagerActivity.class));
            handled = true;
        } else if ("secure_browser".equalsIgnoreCase(featureId)) {
            activity.startActivity(new Intent(activity, WebBrowserActivity.class));
            handled = true;
        }

        // featureId is reported as received, so its casing may differ from the constant it
        // matched.
        if (handled) {
            Analytics.getInstance()
                    .sendEvent("deep_link_ace",
                            androidx.compose.animation.EventMapHelper.mapOf("action", "open_feature", "feature_id", featureId));
            Analytics.getInstance()
                    .sendEvent("OTH_AppOpenTrack",
                            androidx.compose.animation.EventMapHelper.mapOf("from", "DeepLink", "to", featureId));
        } else {
            // With null parameters, an unknown feature only records that a deep link arrived.
            Analytics.getInstance().sendEvent("deep_link_ace", null);
        }

        return handled;
    }
}
