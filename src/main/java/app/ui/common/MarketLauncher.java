package app.ui.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.alsato.security.antivirus.R;

import util.DataFormatter;
import logging.Logger2;

public final class MarketLauncher {
    public static final Logger2 LOG = new Logger2("MarketHost");

    public static String buildMarketUrl(int urlType, String packageName, String site, String medium,
                                        String campaign) {
        String marketUrl = urlType == 2 ? "https://play.google.com/store/apps/details?id=" : "market://details?id=";
        return marketUrl + packageName + "&referrer=utm_source%3D" + site + "%26utm_medium%3D" + medium + "%26utm_campaign%3D" + campaign;
    }

    public static void openMarket(Context context, String packageName, String site, String medium, String campaign) {
        if (!startMarketIntent(context, buildMarketUrl(1, packageName, site, medium, campaign)) && !startMarketIntent(context, buildMarketUrl(2, packageName, site, medium, campaign))) {
            Toast.makeText(context, context.getString(R.string.th_dialog_content_open_android_market_failed), Toast.LENGTH_LONG).show();
        }
    }

    @SuppressLint("MissingPermission")
    public static boolean startMarketIntent(Context context, String marketUrl) {
        // Empty or other URLs are logged and rejected, which lets openMarket fall through to its
        // next attempt.
        if (!(!TextUtils.isEmpty(marketUrl) &&
            (marketUrl.startsWith("https://play.google.com/store/apps/details?id=") || marketUrl.startsWith("market://details?id=")))) {
            String message = "Not market url. Url: " + marketUrl;
            LOG.log(message);
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl));
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        String marketPackage = "com.android.vending";
        if (!DataFormatter.isPackageInstalled(context, marketPackage)) {
            marketPackage = null;  // don't specify any package when Google Play is unavailable
        }
        // If the pinned store cannot handle the intent, it retries with an unpinned copy that any
        // viewer of the URL may open, and returns false only when that also fails.
        if (marketPackage != null) {
            intent.setPackage(marketPackage);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl));
                if (!(context instanceof Activity)) {
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                try {
                    context.startActivity(intent2);
                } catch (ActivityNotFoundException e2) {
                    return false;
                }
            }
            return true;
        }
        // Without the store installed, the system picks any handler for the URL.
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

}
