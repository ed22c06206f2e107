package broadcast;

import android.content.Context;
import android.content.Intent;

/** Delivers a messaging intent (a new push token ...) to the app's own receivers. */
public class IntentDispatcher {
    public final Context context;

    public IntentDispatcher(Context context) {
        this.context = context;
    }

    public void dispatch(Intent intent) {
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
