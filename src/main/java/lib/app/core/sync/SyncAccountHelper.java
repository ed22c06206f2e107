package lib.app.core.sync;

import android.accounts.Account;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alsato.security.antivirus.R;

import common.Logger;

/**
 * The app's sync account (account type, name and provider authority from the js_sync_* strings):
 * the system runs its periodic sync, which keeps the app's background work alive. MainApplication
 * adds the account once; {@link #requestSync} asks for an immediate sync.
 */
public class SyncAccountHelper {
    public static final Logger logger = new Logger("SyncAccountHelper");
    public static volatile boolean initialized;

    public static Account getAccount(Context context) {
        return new Account(context.getString(R.string.js_sync_account_name), context.getString(R.string.js_sync_account_type));
    }

    public static String getAuthority(Context context) {
        return context.getString(R.string.js_sync_provider_authority);
    }

    public static void requestSync(Context context) {
        Bundle extras = new Bundle();
        extras.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        extras.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
        try {
            ContentResolver.requestSync(getAccount(context), getAuthority(context), extras);
            logger.debug("Sync requested");
        } catch (Exception e) {
            logger.info("Fail to request sync: " + e.getMessage(), null);
        }
    }

    /** Requests a sync each time the screen goes off. */
    public static class ScreenOffReceiver extends BroadcastReceiver {

        /** As the system creates it from the manifest. */
        public ScreenOffReceiver() {
        }

        public ScreenOffReceiver(Object unused) {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                requestSync(context);
            }
        }
    }
}
