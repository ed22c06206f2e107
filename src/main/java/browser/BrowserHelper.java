package browser;

import android.app.Activity;

import com.alsato.security.securebrowser.ui.activity.WebBrowserActivity;

/**
 * Actions of the secure browser's dialogs.
 */
public final class BrowserHelper {
    private BrowserHelper() {
    }

    /**
     * The user confirmed leaving the secure browser: its browsing data is cleared and the browser
     * closes. Nothing happens without a browser activity.
     */
    public static void confirm(Activity activity) {
        if (activity instanceof WebBrowserActivity) {
            ((WebBrowserActivity) activity).clearBrowsingData();
            activity.finish();
        }
    }
}
