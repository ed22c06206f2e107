package clicklisteners;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import logging.Logger2;

/**
 * The "resume" button of the paused-subscription dialog (kind 1): opens the Google Play
 * subscription page of the paused product so the user can resume it.
 */
public final class PausedResumeClickListener implements DialogInterface.OnClickListener {
    public static final Logger2 logger = new Logger2("PausedResumeClickListener");

    public final int kind;
    public final String sku;
    public final Context context;

    public PausedResumeClickListener(int kind, String sku, Context context) {
        this.kind = kind;
        this.sku = sku;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Uri uri = Uri.parse("https://play.google.com/store/account/subscriptions").buildUpon()
                .appendQueryParameter("sku", sku)
                .appendQueryParameter("package", context.getPackageName())
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage("com.android.vending");
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            logger.error("No Google Play to resume the subscription", e);
        }
    }
}
