package lib.app.core.sync;

import android.accounts.Account;
import android.app.Service;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.SyncResult;
import android.os.Bundle;
import android.os.IBinder;

import toolbar.ToolbarController;

/**
 * The sync adapter service of the app's sync account. A sync carries no data: it brings the app's
 * process up and restarts the notification toolbar when it is enabled but was stopped.
 */
public class SyncService extends Service {
    private static final Object lock = new Object();
    private static SyncAdapter syncAdapter;

    /** Runs on each sync. */
    public static class SyncAdapter extends AbstractThreadedSyncAdapter {

        public SyncAdapter(Context context) {
            super(context, true);
        }

        @Override
        public void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider, SyncResult syncResult) {
            SyncAccountHelper.logger.debug("onPerformSync");
            ToolbarController.getInstance(getContext()).startToolbarIfEnabled();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        synchronized (lock) {
            if (syncAdapter == null) {
                syncAdapter = new SyncAdapter(getApplicationContext());
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return syncAdapter.getSyncAdapterBinder();
    }
}
