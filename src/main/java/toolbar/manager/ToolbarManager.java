package toolbar.manager;

import android.content.Context;

import toolbar.ToolbarController;

/** The toolbar's application context holder, as the toolbar receivers reach it. */
public class ToolbarManager {
    private static volatile ToolbarManager instance;

    public final Context context;

    private ToolbarManager(Context context) {
        this.context = ToolbarController.getInstance(context).context;
    }

    public static ToolbarManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ToolbarManager.class) {
                if (instance == null) {
                    instance = new ToolbarManager(context);
                }
            }
        }
        return instance;
    }
}
