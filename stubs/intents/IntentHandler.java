// Stand-in for an ad SDK's intent handler (renamed intents.IntentHandler), called by trusted DispatchRunnable kind 13.
package intents;

import android.content.Intent;

/** Keeps the last intent the SDK was handed. */
public class IntentHandler {
    public static volatile Intent lastIntent;

    public static void handleIntent(Intent intent) {
        lastIntent = intent;
    }
}
