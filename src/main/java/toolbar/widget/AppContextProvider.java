package toolbar.widget;

import android.annotation.SuppressLint;
import android.content.Context;

/**
 * Holds the application context for the toolbar code (under both names callers read).
 */
public final class AppContextProvider {
    @SuppressLint("StaticFieldLeak")
    private static volatile AppContextProvider instance;

    public final Context context;
    public final Context appContext;

    private AppContextProvider(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
        this.appContext = this.context;
    }

    public static AppContextProvider getInstance(Context context) {
        if (instance == null) {
            synchronized (AppContextProvider.class) {
                if (instance == null) {
                    instance = new AppContextProvider(context);
                }
            }
        }
        return instance;
    }
}
