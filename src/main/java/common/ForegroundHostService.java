package common;

import android.app.Service;

/** A service that can be started in the foreground through ForegroundStarter. */
public abstract class ForegroundHostService extends Service {
}
