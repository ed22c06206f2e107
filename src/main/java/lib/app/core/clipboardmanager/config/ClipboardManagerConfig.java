package lib.app.core.clipboardmanager.config;

import android.content.Context;

import app.clipboard.ClipboardMonitor;

/** Whether the clipboard manager is switched on (as the clipboard monitor reads it). */
public class ClipboardManagerConfig {

    public static boolean isEnabled(Context context) {
        return ClipboardMonitor.getInstance(context).isClipboardEnabled();
    }
}
