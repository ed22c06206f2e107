package lib.common.ads.config;

import android.content.Context;

/** Holds the ads library's parameters for this app (made once at start). */
public class AdsParamsManager {
    private static volatile AdsParamsManager instance;

    public final Context context;

    private AdsParamsManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static AdsParamsManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AdsParamsManager.class) {
                if (instance == null) {
                    instance = new AdsParamsManager(context);
                }
            }
        }
        return instance;
    }
}
