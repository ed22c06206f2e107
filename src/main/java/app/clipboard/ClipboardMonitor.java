/*
 * Process-wide singleton that wraps the system ClipboardManager, reads the current clip text,
 * clears the clipboard and registers a ClipChangeListener. getInstance builds the single instance;
 * the constructor creates the listener with a back-reference to this monitor and sets up
 * clipHistory. startListening registers the listener only when isClipboardEnabled allows it and
 * only once; ClipChangeListener then reads appContext, clipHistory and getClipText from here.
 */
package app.clipboard;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.alsato.security.clipboardmanager.model.ClipContent;

import ads.appopen.DispatchingListener;

import config.ConfigManager;

import appconfig.ConfigProvider;

import logging.Logger2;

public final class ClipboardMonitor {

    public static final Logger2 logger = Logger2.create(ClipboardMonitor.class);

    /**
     * volatile is required for the double-checked locking in getInstance, so no other thread sees
     * a partly built instance.
     */
    @SuppressLint("StaticFieldLeak")
    public static volatile ClipboardMonitor instance;

    /**
     * The context passed on the first call wins; later calls ignore their argument and return the
     * same instance.
     */
    public static ClipboardMonitor getInstance(Context context) {
        if (instance == null) {
            synchronized (ClipboardMonitor.class) {
                if (instance == null) {
                    instance = new ClipboardMonitor(context);
                }
            }
        }
        return instance;
    }

    public final Context appContext;
    public final ClipboardManager clipboardManager;
    public final ClipChangeListener clipChangeListener;

    /**
     * Whether clipChangeListener has been registered
     */
    public boolean listening = false;

    public final nr.a_2<ClipContent> clipHistory = new nr.a_2<>();

    public ClipboardMonitor(Context context) {
        this.clipChangeListener = new ClipChangeListener(this);
        // Holding the application context instead of the caller's context keeps the static
        // instance from keeping an Activity alive.
        this.appContext = context.getApplicationContext();
        this.clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipHistory.d(mr.a_2.b).e(new DispatchingListener(this, 8));
    }

    public void clearClipboard() {
        // Sets a plain-text clip with null text. The label carries the current time, so each clear
        // produces a new clip, and the listener ignores it because getClipText then yields null.
        ClipData clipData = ClipData.newPlainText("clear_by_fc_" + System.currentTimeMillis(), null);
        clipboardManager.setPrimaryClip(clipData);
    }

    /**
     * Text of the first item of the primary clip, or null
     */
    public String getClipText() {
        ClipData primaryClip = clipboardManager.getPrimaryClip();
        if (primaryClip != null && primaryClip.getItemCount() > 0) {
            CharSequence cs = primaryClip.getItemAt(0).getText();
            if (cs != null) {
                return cs.toString();
            }
        }
        return null;
    }

    // Android 9.0
    public boolean isClipboardEnabled() {
        // From API 28 this always returns false whatever the remote config says; below that the
        // config flag decides, defaulting to true.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            return false;
        } else {
            return ConfigManager
                    .getInstance()
                    .getBoolean(ConfigProvider.getConfigKey(appContext, "ClipBoardManagerEnabled"), true);
        }
    }

    public void startListening() {
        if (!isClipboardEnabled()) {
            return;
        }
        // Registering twice would deliver each change twice and post duplicate history entries.
        if (listening) {
            return;
        }
        // If the system service was unavailable, listening stays false, so a later call can try
        // again.
        if (clipboardManager != null) {
            clipboardManager.addPrimaryClipChangedListener(clipChangeListener);
            listening = true;
        }
    }


}
