package common;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

/**
 * App-wide handles: the Application and a Handler on the main thread (under both names callers use).
 * The application is taken from the running process when this class loads; {@link #init} sets it
 * explicitly.
 */
public final class AppHandlers {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final Handler uiHandler = mainHandler;
    public static volatile Application application = currentApplication();

    private AppHandlers() {
    }

    public static void init(Application app) {
        if (app != null) {
            application = app;
        }
    }

    /** The Application of this process, or null when there is none yet. */
    public static Application currentApplication() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return app instanceof Application ? (Application) app : null;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
