package sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import common.AppHandlers;

/**
 * Settings of the embedded events SDK: the application context and id (from the manifest meta-data
 * "com.facebook.sdk.ApplicationId" unless set), whether event data is limited, which log categories
 * are on and whether events are logged automatically. Nothing here contacts a server.
 */
public class SdkConfig {
    public static final String META_APPLICATION_ID = "com.facebook.sdk.ApplicationId";
    public static final String META_AUTO_LOG = "com.facebook.sdk.AutoLogAppEventsEnabled";
    public static final String PREFS_APP_EVENTS = "com.facebook.sdk.appEventPreferences";

    /** Set once the SDK's optional feature was switched on. */
    public static volatile boolean featureEnabled;
    public static volatile Context applicationContext;
    public static volatile String applicationId;
    public static final Set<Object> loggingCategories = Collections.synchronizedSet(new HashSet<>());

    protected SdkConfig() {
    }

    public static Context getApplicationContext() {
        Context context = applicationContext;
        return context != null ? context : AppHandlers.application;
    }

    public static String getApplicationId() {
        if (applicationId == null) {
            Object value = readMetaData(META_APPLICATION_ID);
            applicationId = value == null ? "" : String.valueOf(value);
        }
        return applicationId;
    }

    /** Whether the user limited the use of event data. */
    public static boolean isEventDataLimited(Context context) {
        Context c = context != null ? context : getApplicationContext();
        if (c == null) {
            return false;
        }
        SharedPreferences prefs = c.getSharedPreferences(PREFS_APP_EVENTS, Context.MODE_PRIVATE);
        return prefs != null && prefs.getBoolean("limitEventUsage", false);
    }

    public static boolean isLoggingEnabled(Object category) {
        return loggingCategories.contains(category);
    }

    /** Whether app events are logged automatically (manifest meta-data, on by default). */
    public static boolean isAutoLogEnabled() {
        Object value = readMetaData(META_AUTO_LOG);
        return !(value instanceof Boolean) || (Boolean) value;
    }

    static Object readMetaData(String key) {
        Context context = getApplicationContext();
        if (context == null) {
            return null;
        }
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            return meta == null ? null : meta.get(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
