/*
 * Wraps the application context taken from any Context passed in, so an instance held in the
 * static field keeps no Activity or Service alive.
 */
package app.deeplink;

import android.annotation.SuppressLint;
import android.content.Context;

import logging.Logger2;

public final class AppContextHolder {

    public final Context context;
    @SuppressLint("StaticFieldLeak")
    public static volatile AppContextHolder instance;
    private static final String TAG = Logger2.DEFAULT_TAG;

    public AppContextHolder(Context context) {
        this.context = context.getApplicationContext();
    }
}
