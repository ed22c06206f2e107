// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.core.log;

import android.util.Log;

/** The SDK log. */
public class Logger {
    public void debug(LogDomain domain, String format, Object... args) {
        Log.d("Smaato/" + domain, String.format(format, args));
    }

    public void error(LogDomain domain, String format, Object... args) {
        Log.e("Smaato/" + domain, String.format(format, args));
    }
}
