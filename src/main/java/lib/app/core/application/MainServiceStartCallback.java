package lib.app.core.application;

import common.Logger;
import service.ServiceStarter;

/** Logs whether the main keep-alive service could be started. */
public enum MainServiceStartCallback implements ServiceStarter.Callback {
    INSTANCE;

    public static final Logger logger = new Logger("MainServiceStartCallback");

    @Override
    public void onStarted(boolean started) {
        logger.debug("Start MainService, result: " + started);
    }
}
