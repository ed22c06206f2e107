package service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import java.util.concurrent.ConcurrentHashMap;

import app.task.ActionRunnable;
import app.task.DispatchRunnable;
import common.Logger;

/**
 * Starts the app's services. A plain start uses startService; a foreground start (API 26+) first
 * binds the service so it is running, then calls startForegroundService, and reports false if the
 * service did not connect within {@link #FOREGROUND_START_TIMEOUT_MS}.
 */
public final class ServiceStarter {
    public static final Logger logger = Logger.create(ServiceStarter.class);
    public static final long FOREGROUND_START_TIMEOUT_MS = 5000L;

    /** Told whether the start succeeded (under either name; override one). */
    public interface Callback {
        default void onStarted(boolean started) {
        }

        default void onComplete(boolean started) {
            onStarted(started);
        }
    }

    /** A {@link Callback} told through onStartResult. */
    public interface StartCallback extends Callback {
        void onStartResult(boolean started);

        @Override
        default void onStarted(boolean started) {
            onStartResult(started);
        }
    }

    private static volatile ServiceStarter instance;

    public final Context context;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Foreground starts waiting for their service to connect, by start key. */
    public final ConcurrentHashMap<String, Intent> pendingStarts = new ConcurrentHashMap<>();
    /** The service the app keeps running in the foreground (the toolbar), or null. */
    public volatile Class<?> keepAliveServiceClass;

    private ServiceStarter(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
    }

    public static ServiceStarter getInstance(Context context) {
        if (instance == null) {
            synchronized (ServiceStarter.class) {
                if (instance == null) {
                    instance = new ServiceStarter(context);
                }
            }
        }
        return instance;
    }

    /** The key of a pending foreground start of intent. */
    public static String startKey(Intent intent) {
        return "start@" + Integer.toHexString(System.identityHashCode(intent));
    }

    /** Starts the service of intent, as a foreground service when foreground is true (API 26+). */
    public void startService(Intent intent, boolean foreground, Callback callback) {
        if (!foreground || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            boolean started;
            try {
                started = context.startService(intent) != null;
            } catch (IllegalStateException | SecurityException e) {
                logger.error("Fail to start service: " + intent, e);
                started = false;
            }
            if (callback != null) {
                callback.onComplete(started);
            }
            return;
        }
        Callback listener = callback != null ? callback : new Callback() {
        };
        String key = startKey(intent);
        pendingStarts.put(key, intent);
        handler.postDelayed(new ActionRunnable(2, key, this, intent, listener), FOREGROUND_START_TIMEOUT_MS);
        // The bind service action (binds, or starts at once when binding fails)
        new DispatchRunnable(this, intent, listener, 6).run();
    }

    /**
     * Binds the service of a foreground start; once it is connected, starts it in the foreground,
     * reports true and unbinds.
     */
    public static class StartConnection implements ServiceConnection {
        public final Context context;
        public final Intent intent;
        public final Callback callback;

        public StartConnection(Context context, Intent intent, Callback callback) {
            this.context = context;
            this.intent = intent;
            this.callback = callback;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            ServiceStarter starter = getInstance(context);
            // The timeout may have reported already; then this start is over.
            boolean pending = starter.pendingStarts.remove(startKey(intent)) != null;
            if (pending) {
                try {
                    ContextCompat.startForegroundService(context, intent);
                    callback.onComplete(true);
                } catch (RuntimeException e) {
                    logger.error("Fail to start foreground service: " + intent, e);
                    callback.onComplete(false);
                }
            }
            try {
                context.unbindService(this);
            } catch (IllegalArgumentException e) {
                logger.error(null, e);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    }
}
