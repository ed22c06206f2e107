package lib.common.core;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Configuration;

import lib.app.core.common.env.AppEnv;

/**
 * Base of the app's Application. It makes the application reachable through {@link AppEnv#application}
 * as soon as the base context is attached, before any component reads it, and gives WorkManager its
 * configuration, so WorkManager starts on first use wherever it was not started before.
 */
public class BaseApplication extends Application implements Configuration.Provider {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        AppEnv.application = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppEnv.application = this;
    }

    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }
}
