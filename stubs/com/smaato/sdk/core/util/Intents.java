// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.core.util;

import android.content.Context;
import android.content.Intent;

/** Intent helpers. */
public final class Intents {
    private Intents() {
    }

    /** Starts {@code intent} from {@code context}, in a new task; null does nothing. */
    public static void a(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
