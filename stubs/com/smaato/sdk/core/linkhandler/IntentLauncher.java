// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.core.linkhandler;

import android.content.Context;
import android.content.Intent;

/** Starts intents for ads. */
public class IntentLauncher {
    public final Context context;

    public IntentLauncher(Context context) {
        this.context = context;
    }

    /** Starts {@code intent} in a new task. */
    public static void a(IntentLauncher launcher, Intent intent) {
        if (launcher == null || intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launcher.context.startActivity(intent);
    }
}
