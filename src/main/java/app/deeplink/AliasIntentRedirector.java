/*
 * Routes a launch that arrived through an activity alias to its real destination.
 * redirectAliasIntent reads the "originalComponent" extra, and only when its short class name
 * equals the web-browser landing alias does it start WebBrowserActivity with the incoming action
 * and data, suppress the transition animation and send an app-open analytics event tagged
 * "secure_browser". The boolean result tells the caller whether to leave or stay on the current
 * activity.
 */
package app.deeplink;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.alsato.security.securebrowser.ui.activity.WebBrowserActivity;

import analytics.Analytics;
import logging.Logger2;

public final class AliasIntentRedirector {
    public static final Logger2 LOG = new Logger2(AliasIntentRedirector.class.getSimpleName());

    /**
     * Detects whether to jump to the target activity; true if redirected, false if staying on
     * the current one.
     */
    public static boolean redirectAliasIntent(Activity activity, Intent intent) {
        LOG.debug("==> jumpToTargetActivityIfNeeded");

        // Without the "originalComponent" extra the intent did not come through an alias, so the
        // caller keeps its own screen.
        if (intent == null || intent.getParcelableExtra("originalComponent") == null) {
            LOG.debug("Intent is null or original component is null, nothing to jump");
            return false;
        }

        String category = null;

        final String alias = "com.alsato.security.alias";
        ComponentName componentName =
                (ComponentName) (intent.getParcelableExtra("originalComponent"));
        final String className = componentName.getShortClassName();

        // Names outside the alias prefix return false at once; inside it only the exact landing
        // name, compared case-insensitively, redirects, so any other alias under the same prefix
        // also yields false without an event.
        if (className != null && className.startsWith(alias)) {
            LOG.debug("className: " + className);
            // Detect whether the original component is the web browser launcher
            final String className3 =
                    "com.alsato.security.alias.LandingForWebBrowserActivity";
            boolean status = false;
            if (className3.equalsIgnoreCase(className)) {
                Intent newIntent = new Intent(activity, WebBrowserActivity.class);
                newIntent.setAction(intent.getAction());
                newIntent.setData(intent.getData());
                activity.startActivity(newIntent);
                // Passing zero for both animations makes the hand-off to the browser appear
                // instant.
                activity.overridePendingTransition(0, 0);

                LOG.debug("Jump to WebBrowserActivity");

                status = true;
                category = "secure_browser";
            }

            // The event is sent only after a redirect, so category is already set and never null
            // in the map.
            if (status) {
                LOG.debug("It is jump intent");
                Analytics.getInstance().sendEvent("OTH_AppOpenTrack",
                        androidx.compose.animation.EventMapHelper.mapOf("from", "OpenIntent", "to", category));
            }

            return status;
        } else {
            return false;
        }

    }
}
