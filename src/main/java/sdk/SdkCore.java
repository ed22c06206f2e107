package sdk;

import android.content.Context;
import android.os.AsyncTask;

import java.util.concurrent.Executor;

/**
 * The embedded events SDK's core access: the same settings as {@link SdkConfig} under the short
 * names some callers use, and the executor its background work runs on.
 */
public final class SdkCore extends SdkConfig {
    public static volatile Executor executor;

    private SdkCore() {
    }

    public static Context applicationContext() {
        return getApplicationContext();
    }

    public static String applicationId() {
        return getApplicationId();
    }

    public static String getAppId() {
        return getApplicationId();
    }

    public static Executor getExecutor() {
        Executor e = executor;
        return e != null ? e : AsyncTask.THREAD_POOL_EXECUTOR;
    }
}
