package lib.app.core.clipboardmanager;

import android.content.Context;

import app.clipboard.ClipboardMonitor;

/** The clipboard manager at application level: its {@link #monitor} listens to clipboard changes once started. */
public class ClipboardManagerController {
    private static volatile ClipboardManagerController instance;

    public final Context context;
    public final Monitor monitor;

    /** Starts listening to the clipboard. */
    public class Monitor {
        public void start() {
            ClipboardMonitor.getInstance(context).startListening();
        }
    }

    private ClipboardManagerController(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.monitor = new Monitor();
    }

    public static ClipboardManagerController getInstance(Context context) {
        if (instance == null) {
            synchronized (ClipboardManagerController.class) {
                if (instance == null) {
                    instance = new ClipboardManagerController(context);
                }
            }
        }
        return instance;
    }
}
