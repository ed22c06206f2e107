package lib.common.core.gdpr;

import android.content.Context;

/** Keeps the consent store and tells the app's callback when the user changes a consent. */
public class GdprController {

    /** Told about each consent answer. */
    public interface InitCallback {
        void onConsentChanged(int id, boolean granted);
    }

    private static final GdprStore store = new GdprStore();

    public volatile InitCallback initCallback;

    public static GdprStore getStore() {
        return store;
    }

    public void attach(Context context) {
        store.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setConsent(int id, boolean granted) {
        store.setGranted(id, granted);
        InitCallback callback = initCallback;
        if (callback != null) {
            callback.onConsentChanged(id, granted);
        }
    }
}
