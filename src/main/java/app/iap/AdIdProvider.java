/*
 * Looks up two user identifiers on worker threads. The Google advertising ID is fetched with a
 * blocking Play services call. The Firebase user id is waited for at most two seconds and cached
 * once known. GaidCallback is the main-thread contract that callers implement to receive both
 * values.
 */
package app.iap;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import common.Logger;

/**
 * 获取 GAID
 */
public final class AdIdProvider {
    @NonNull
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final Logger LOG = new Logger("GoogleIdUtility");
    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built object to every
     * thread.
     */
    public static volatile AdIdProvider instance = null;
    
    public String userId;
    
    @NonNull
    public static AdIdProvider getInstance() {
        if (instance == null) {
            synchronized (AdIdProvider.class) {
                if (instance == null) {
                    instance = new AdIdProvider();
                }
            }
        }

        return instance;
    }

    /**
     * 必须执行的耗时操作
     */
    @WorkerThread
    public static String fetchAdvertisingId(@NonNull Context context) {
        AdvertisingIdClient.Info adInfo = null;
        try {
            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
        } catch (Exception e) {
            LOG.error(null, e);
        }
        // Any exception from the lookup, or a null Info, yields an empty string instead of an
        // exception.
        return adInfo != null ? adInfo.getId() : "";
    }

    @WorkerThread
    public final String fetchFirebaseUserId(@NonNull Context context) {
        // A non-null id is cached for the process, while a null result is retried on the next
        // call.
        if (userId != null) {
            return userId;
        }

        try {
            final CountDownLatch latch = new CountDownLatch(1);

            LOG.debug("===> begin query firebase userid ");
            // Play services Tasks deliver this listener on the main thread by default, so a call
            // made on the main thread would block its own callback and always wait the full two
            // seconds.
            FirebaseAnalytics
                    .getInstance(context)
                    .a()
                    .addOnCompleteListener(new OnCompleteListener<String>() {
                        @Override
                        public void onComplete(@NonNull Task<String> task) {
                            // A failed task leaves userId unchanged. A result that arrives after
                            // the timeout still sets it, so a later call returns it.
                            if (task.isSuccessful()) {
                                String result = task.getResult();
                                userId = result;
                            }
                            LOG.debug("firebase userid: " + userId);
                            latch.countDown();
                        }
                    });

            // Wait at most two seconds for the Firebase result
            latch.await(2, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            LOG.error(null, e);
        }
        // Null when the task failed or had not finished in time and no earlier value exists.
        return userId;
    }
    
    /**
     * Both methods pass the Firebase user id, which may be null, and only success also supplies
     * the advertising ID.
     */
    public interface GaidCallback {
        /**
         * gaid 查询成功后回调
         */
        @MainThread
        void onFetchSuccess(@NonNull String gaid, String fbUserId);

        /**
         * gaid 查询失败后回调
         */
        @MainThread
        void onFetchFailure(String fbUserId);
    
    }

}
