package com.alsato.security.ads;

/**
 * The app-open ad rules of the app: a screen that sends the user out of the app on purpose (to the
 * system settings, say) marks the next return as one that shows no app-open ad.
 */
public class AppOpenAdManager {
    private static volatile AppOpenAdManager instance;

    public volatile boolean skipAdOneTime;

    public static AppOpenAdManager getInstance() {
        if (instance == null) {
            synchronized (AppOpenAdManager.class) {
                if (instance == null) {
                    instance = new AppOpenAdManager();
                }
            }
        }
        return instance;
    }

    public void markSkipAdOneTime() {
        skipAdOneTime = true;
    }

    /** True once after {@link #markSkipAdOneTime()}: the app-open ad of this return is skipped. */
    public boolean consumeSkipAdOneTime() {
        boolean skip = skipAdOneTime;
        skipAdOneTime = false;
        return skip;
    }
}
