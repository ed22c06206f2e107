/*
 * Another multi-purpose callback: each instance holds an owner, a target, a data object and an
 * integer kind, and each method casts those objects to the types it needs. apply builds a client
 * metrics report from a cursor of dropped-event rows plus the owning event store. The revenue
 * methods forward paid events to the matching revenue tracker, and invoke notifies DRM listeners.
 * then stores a freshly fetched messaging token and announces it when it changed.
 */
package ads.appopen;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import adsmodel.AdsType;
import drm.DrmKeysListener;
import broadcast.IntentDispatcher;
import eventlog.EventLogger;
import eventstore.ScreenshotCleaner;
import eventstore.StorageConfigs;
import com.google.firebase.FirebaseApp;
import max.AdRevenueConfig;
import max.AdRevenueTracker;
import metrics.CleanMessage;
import metrics.ClientMetrics;
import metrics.GlobalLogEventState;
import metrics.LogEventGroup;
import metrics.StorageInfo;
import metrics.StorageSize;
import playback.ListenerGroup;
import tags.CleanLogTag;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class MultiCallback implements OnPaidEventListener, MaxAdRevenueListener, ScreenshotCleaner.Callback, ListenerGroup.MediaItemListener, SuccessContinuation {
    // Selects which of the wrapped callback behaviours applies.
    public final int kind;
    /**
     * The two constructors fill owner, target and data in different argument orders.
     */
    public final Object owner;
    public final Object target;
    public final Object data;

    /**
     * Fixes kind 5 and binds the messaging instance, the token scope and the previously cached
     * token that then reads.
     */
    public MultiCallback(FirebaseMessaging store, String scope, com.google.firebase.messaging.a_2.a_3 cachedToken) {
        this.kind = 5;
        this.owner = store;
        this.target = scope;
        this.data = cachedToken;
    }

    /**
     * The second argument is stored in data and the third in target. For onAdRevenuePaid, data is
     * the Activity and target the String; for onPaidEvent, data is the AppOpenAd and target the
     * String.
     */
    public MultiCallback(Object on, Object cb, Object resolver, int kind) {
        this.kind = kind;
        this.owner = on;
        this.data = cb;
        this.target = resolver;
    }

    @Override
    public final Object apply(Object obj) {
        Map<String, List<CleanMessage>> eventLogsByServiceName = (Map<String, List<CleanMessage>>) data;
        CleanLogTag logTag = ScreenshotCleaner.LOG;
        ClientMetrics.Builder builder = (ClientMetrics.Builder) target;
        ScreenshotCleaner cleaner = (ScreenshotCleaner) this.owner;
        Cursor cursor = (Cursor) obj;
        cleaner.getClass();
        // In each row, column 0 is the service name, column 1 an integer drop reason and column 2
        // a long. Rows are appended to the per-service lists in data in cursor order.
        while (cursor.moveToNext()) {
            String serviceName = cursor.getString(0);
            int reason = cursor.getInt(1);
            CleanMessage.CleanMessageType dropReason = CleanMessage.CleanMessageType.REASON_UNKNOWN;
            // Reason codes map 0 to REASON_UNKNOWN, 1 to MESSAGE_TOO_OLD, 2 to CACHE_FULL, 3 to
            // PAYLOAD_TOO_BIG, 4 to MAX_RETRIES_REACHED, 5 to INVALID_PAYLOD and 6 to
            // SERVER_ERROR. Any other value logs a warning and stays REASON_UNKNOWN. For example,
            // reason 4 fails the tests for 0 through 3 and the fifth test picks
            // MAX_RETRIES_REACHED.
            if (reason != 0) {
                if (reason != 1) {
                    if (reason != 2) {
                        if (reason != 3) {
                            if (reason != 4) {
                                if (reason != 5) {
                                    if (reason != 6) {
                                        EventLogger.warn("SQLiteEventStore", "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN", Integer.valueOf(reason));
                                    } else {
                                        dropReason = CleanMessage.CleanMessageType.SERVER_ERROR;
                                    }
                                } else {
                                    dropReason = CleanMessage.CleanMessageType.INVALID_PAYLOD;
                                }
                            } else {
                                dropReason = CleanMessage.CleanMessageType.MAX_RETRIES_REACHED;
                            }
                        } else {
                            dropReason = CleanMessage.CleanMessageType.PAYLOAD_TOO_BIG;
                        }
                    } else {
                        dropReason = CleanMessage.CleanMessageType.CACHE_FULL;
                    }
                } else {
                    dropReason = CleanMessage.CleanMessageType.MESSAGE_TOO_OLD;
                }
            }
            long eventTimestamp = cursor.getLong(2);
            if (!eventLogsByServiceName.containsKey(serviceName)) {
                eventLogsByServiceName.put(serviceName, new ArrayList<>());
            }
            ((List<CleanMessage>) eventLogsByServiceName.get(serviceName)).add(new CleanMessage(eventTimestamp, dropReason));
        }

        // Each service becomes one LogEventGroup over a read-only view of its list, added to the
        // builder in the map's iteration order.
        for (Map.Entry<String, List<CleanMessage>> entry : eventLogsByServiceName.entrySet()) {
            int flag = LogEventGroup.DEFAULT_FLAG;
            new ArrayList<>();
            LogEventGroup logEventGroup = new LogEventGroup(entry.getKey(), Collections.unmodifiableList(entry.getValue()));
            builder.logs.add(logEventGroup);
        }

        GlobalLogEventState globalLogEventState;
        long clock = cleaner.clock.getTime();
        SQLiteDatabase database = cleaner.getDatabase();
        // The single row of global_log_event_state supplies the last upload time, which is paired
        // with the clock reading taken above to form the metrics window. The query cursor is
        // closed on both paths and the transaction is always ended in finally.
        // setTransactionSuccessful is reached only when the read succeeds.
        database.beginTransaction();
        try {
            Cursor rawQuery = database.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", new String[0]);
            try {
                rawQuery.moveToNext();
                globalLogEventState = new GlobalLogEventState(rawQuery.getLong(0), clock);
                rawQuery.close();
                database.setTransactionSuccessful();
            } catch (Throwable th) {
                rawQuery.close();
                throw th;
            }
        } finally {
            database.endTransaction();
        }
        builder.window = globalLogEventState;
        long totalPages = cleaner.getPageCount();
        // Database size is page count times page size; for example, 250 pages of 4096 bytes give
        // 1,024,000 bytes. It is reported against the default configured maximum.
        long currentSizeOfDatabase = totalPages * cleaner.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong();
        long maxStorageSizeBytes = StorageConfigs.DEFAULT.maxSize;
        builder.storage = new StorageInfo(new StorageSize(currentSizeOfDatabase, maxStorageSizeBytes));
        builder.appState = cleaner.appStateSupplier.get();
        // The logs list is wrapped read-only for the result.
        return new ClientMetrics(builder.window, Collections.unmodifiableList(builder.logs), builder.storage, builder.appState);
    }

    @Override
    public final void invoke(Object obj) {
        switch (kind) {
            // Kind 3 replays a full session cycle to the listener in order: acquired, keys loaded,
            // released. Any other kind reports that keys were restored.
            case 3:
                DrmKeysListener listener = (DrmKeysListener) obj;
                listener.onDrmSessionAcquired();
                listener.onDrmKeysLoaded();
                listener.onDrmSessionReleased();
                break;
            default:
                ((DrmKeysListener) obj).onDrmKeysRestored();
        }
    }

    @Override
    public final void onAdRevenuePaid(MaxAd ad) {
        AdRevenueConfig config = (AdRevenueConfig) owner;
        // Interstitial revenue is tracked with the Activity in data, the String in target and the
        // revenue config's settings.
        AdRevenueTracker.trackRevenue((Activity) data, AdsType.Interstitial, ad, (String) target, config.config);
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        AdmobAppOpenProvider adapter = (AdmobAppOpenProvider) this.owner;
        AppOpenAd ad = (AppOpenAd) this.data;
        // App open revenue is tracked with the ad's unit id and response info, the provider's
        // context and settings, and the String in target.
        AppOpenRevenueTracker.trackRevenue(adapter.context, AdsType.AppOpen, ad.getAdUnitId(), ad.getResponseInfo(), adValue, (String) this.target, adapter.adsSettings);
    }

    @Override
    public final Task then(Object obj) {
        FirebaseMessaging firebaseMessaging = (FirebaseMessaging) owner;
        String scope = (String) target;
        com.google.firebase.messaging.a_2.a_3 cachedToken = (com.google.firebase.messaging.a_2.a_3) data;
        String newToken = (String) obj;
        com.google.firebase.messaging.a_2 store = FirebaseMessaging.d(firebaseMessaging.d);
        FirebaseApp firebaseApp = firebaseMessaging.a;
        firebaseApp.ensureValid();
        // The default app adds no prefix to the preference key; any other app adds its key prefix.
        String applicationId = "[DEFAULT]".equals(firebaseApp.name) ? "" : firebaseApp.getKeyPrefix();
        String token = firebaseMessaging.l.a();
        // The write happens under the store's lock. A null result from a_3.a leaves the stored
        // value unchanged, and commit writes synchronously.
        synchronized (store) {
            String encoded = com.google.firebase.messaging.a_2.a_3.a(System.currentTimeMillis(), newToken, token);
            if (encoded != null) {
                SharedPreferences.Editor edit = store.a.edit();
                edit.putString(applicationId + "|T|" + scope + "|*", encoded);
                edit.commit();
            }
        }
        // A new-token intent is sent only when no token was cached or the cached one differs, and
        // only for the default app; a repeat of the same token skips it.
        if (cachedToken == null || !newToken.equals(cachedToken.a)) {
            FirebaseApp firebaseApp1 = firebaseMessaging.a;
            firebaseApp1.ensureValid();
            if ("[DEFAULT]".equals(firebaseApp1.name)) {
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("Invoking onNewToken for app: ");
                    firebaseApp1.ensureValid();
                    sb.append(firebaseApp1.name);
                    Log.d("FirebaseMessaging", sb.toString());
                }
                Intent intent = new Intent("com.google.firebase.messaging.NEW_TOKEN");
                intent.putExtra("token", newToken);
                new IntentDispatcher(firebaseMessaging.d).dispatch(intent);
            }
        }
        // The continuation resolves to the new token whether or not it was stored.
        return Tasks.forResult(newToken);
    }
}
