package app.ads2;

import android.app.Application;

import com.alsato.security.application.MainApplication;

/**
 * Hooks that an app component receives at startup, on first install, on upgrade, and when remote
 * config loads or refreshes.
 */
public interface AppLifecycle {
    void onRemoteConfigReady(MainApplication appContext);

    void onRemoteConfigRefreshed();

    void onAppStart();

    void onAppInit(Application application);

    void onFreshInstall(Application application);

    /**
     * @param last the version code of the previous start
     */
    void onVersionUpgrade(Application application, int last);
}
