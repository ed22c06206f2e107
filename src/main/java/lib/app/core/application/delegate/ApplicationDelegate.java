package lib.app.core.application.delegate;

import android.app.Application;

import com.alsato.security.application.MainApplication;

import java.util.ArrayList;
import java.util.List;

import app.ads2.AppLifecycle;
import config.ConfigManager;

/**
 * One group of the application's start-up modules. MainApplication calls {@link #onInit} for every
 * process start, then {@link #onFreshInstall} or {@link #onUpgrade}, and {@link #onCreated} once the
 * main process is set up; each call is handed on to the group's {@link AppLifecycle} modules in
 * order. After onCreated the modules also hear of every remote config refresh.
 */
public abstract class ApplicationDelegate {
    public final List<AppLifecycle> modules = new ArrayList<>();

    public void onInit(Application application) {
        for (AppLifecycle module : modules) {
            module.onAppInit(application);
        }
    }

    public void onFreshInstall(Application application, int versionCode) {
        for (AppLifecycle module : modules) {
            module.onFreshInstall(application);
        }
    }

    public void onUpgrade(Application application, int fromVersionCode, int toVersionCode) {
        for (AppLifecycle module : modules) {
            module.onVersionUpgrade(application, fromVersionCode);
        }
    }

    public void onCreated(Application application) {
        for (AppLifecycle module : modules) {
            module.onAppStart();
            if (application instanceof MainApplication) {
                module.onRemoteConfigReady((MainApplication) application);
            }
        }
        if (!modules.isEmpty()) {
            ConfigManager.getInstance().addListener(new ConfigManager.Listener() {
                @Override
                public void onConfigRefreshed() {
                    for (AppLifecycle module : modules) {
                        module.onRemoteConfigRefreshed();
                    }
                }
            });
        }
    }
}
