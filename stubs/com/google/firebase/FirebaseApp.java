// Stand-in for Firebase (com.google.firebase:firebase-common). The app's code reaches Firebase's
// obfuscated internals (fields a and d, method a(), h()), and a real FirebaseApp needs the
// google-services values and Google's servers, so this small local version is used instead.
package com.google.firebase;

import android.content.Context;

import com.google.firebase.components.ComponentRuntime;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One Firebase app instance: its name, its application context (field a) and its component
 * container (field d). initializeApp makes the default app once; getInstance returns it.
 */
public class FirebaseApp {
    public static final String DEFAULT_APP_NAME = "[DEFAULT]";
    private static final Object LOCK = new Object();
    private static final Map<String, FirebaseApp> INSTANCES = new HashMap<>();

    /** The application context. */
    public final Context a;
    public final String name;
    /** The component container: d.a(SomeComponent.class) gives that component of this app. */
    public final ComponentRuntime d;
    public final AtomicBoolean deleted = new AtomicBoolean();
    public boolean dataCollectionDefaultEnabled = true;

    protected FirebaseApp(Context context, String name) {
        this.a = context;
        this.name = name;
        this.d = new ComponentRuntime(this);
    }

    /** Makes the default app on the first call and returns it on every call. */
    public static FirebaseApp initializeApp(Context context) {
        synchronized (LOCK) {
            FirebaseApp app = INSTANCES.get(DEFAULT_APP_NAME);
            if (app == null) {
                Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
                app = new FirebaseApp(appContext, DEFAULT_APP_NAME);
                INSTANCES.put(DEFAULT_APP_NAME, app);
            }
            return app;
        }
    }

    /** The default app; initializeApp must have run first in this process. */
    public static FirebaseApp getInstance() {
        synchronized (LOCK) {
            FirebaseApp app = INSTANCES.get(DEFAULT_APP_NAME);
            if (app == null) {
                throw new IllegalStateException("Default FirebaseApp is not initialized in this process. Make sure to call FirebaseApp.initializeApp(Context) first.");
            }
            return app;
        }
    }

    /** Checks that the app has not been deleted (the SDK's checkNotDeleted). */
    public void a() {
        if (deleted.get()) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }

    /** The same check under its readable name. */
    public void ensureValid() {
        a();
    }

    /** Whether data collection is on by default for this app. */
    public boolean h() {
        a();
        return dataCollectionDefaultEnabled;
    }

    public Context getApplicationContext() {
        a();
        return a;
    }

    public String getName() {
        a();
        return name;
    }

    /** The prefix of this app's keys in shared stores: its name (the default app is never prefixed by callers). */
    public String getKeyPrefix() {
        a();
        return name;
    }

    public void delete() {
        if (deleted.compareAndSet(false, true)) {
            synchronized (LOCK) {
                INSTANCES.remove(name);
            }
        }
    }
}
