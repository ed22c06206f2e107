package app.common;

import service.ServiceStarter;

/**
 * Hands the outcome of a bound service start on to the caller's callback.
 */
public final class ServiceStarterCallback implements ServiceStarter.Callback {
    public final ServiceStarter.Callback listener;

    public ServiceStarterCallback(ServiceStarter.Callback listener) {
        this.listener = listener;
    }

    @Override
    public void onStarted(boolean started) {
        if (listener != null) {
            listener.onComplete(started);
        }
    }
}
