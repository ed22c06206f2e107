package lib.app.core.common.packagemonitor;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Tells its listeners when the app comes to the foreground or goes to the background. */
public class AppStateListenerRegistry {

    /** Told about foreground and background changes of the app. */
    public interface AppStateListener {
        void onForeground();

        void onBackground();
    }

    private static volatile AppStateListenerRegistry instance;

    public final Context context;
    public final List<AppStateListener> listeners = new CopyOnWriteArrayList<>();
    public volatile boolean foreground;

    private AppStateListenerRegistry(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static AppStateListenerRegistry getInstance(Context context) {
        if (instance == null) {
            synchronized (AppStateListenerRegistry.class) {
                if (instance == null) {
                    instance = new AppStateListenerRegistry(context);
                }
            }
        }
        return instance;
    }

    public void notifyForeground() {
        foreground = true;
        for (AppStateListener listener : listeners) {
            listener.onForeground();
        }
    }

    public void notifyBackground() {
        foreground = false;
        for (AppStateListener listener : listeners) {
            listener.onBackground();
        }
    }
}
