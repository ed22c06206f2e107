/*
 * No-op base for the app lifecycle hooks, so delegates override only the events they handle.
 * onAppStart is final and empty, so no subclass can react to app start.
 */
package app.ads2;

import android.app.Application;

import com.alsato.security.application.MainApplication;

public class AppLifecycleAdapter implements AppLifecycle {
    @Override
    public void onRemoteConfigReady(MainApplication appContext) {
    }

    @Override
    public void onRemoteConfigRefreshed() {

    }

    @Override
    public final void onAppStart() {

    }

    @Override
    public void onAppInit(Application application) {

    }

    @Override
    public void onFreshInstall(Application application) {

    }

    @Override
    public void onVersionUpgrade(Application application, int last) {

    }
}
