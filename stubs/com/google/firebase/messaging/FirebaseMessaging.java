// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging, not used: the
// app reaches its obfuscated internals, and real tokens and topics need Google's servers).
// Tokens here are local random ids kept in the SDK's token store; topics are kept locally.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.concurrent.ExecutorsRegistrar;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.regex.Pattern;

/**
 * Messaging of the default app. Fields as the app reads them: a the app, d its context, g the
 * auto-init state, l the app metadata; static o is the token store.
 */
public class FirebaseMessaging {
    public static final String INSTANCE_ID_SCOPE = "*";
    private static final Pattern TOPIC_NAME = Pattern.compile("[a-zA-Z0-9-_.~%]{1,900}");
    private static FirebaseMessaging instance;

    /** The shared token store. */
    public static com.google.firebase.messaging.a_2 o;

    public final FirebaseApp a;
    public final Context d;
    public final a_2 g;
    public final Metadata l;
    public final Executor executor;
    public final SharedPreferences topicPrefs;

    public FirebaseMessaging(FirebaseApp app) {
        this.a = app;
        this.d = app.a;
        this.l = new Metadata(app.a);
        this.g = new a_2(this);
        this.executor = ExecutorsRegistrar.a.get();
        this.topicPrefs = app.a.getSharedPreferences("com.google.firebase.messaging.topics", Context.MODE_PRIVATE);
        d(app.a);
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging(FirebaseApp.getInstance());
        }
        return instance;
    }

    /** The same instance under its obfuscated name. */
    public static FirebaseMessaging c() {
        return getInstance();
    }

    /** The shared token store of the context (the SDK's getStore). */
    public static synchronized com.google.firebase.messaging.a_2 d(Context context) {
        if (o == null) {
            o = new com.google.firebase.messaging.a_2(context);
        }
        return o;
    }

    private String appPrefix() {
        return FirebaseApp.DEFAULT_APP_NAME.equals(a.name) ? "" : a.getKeyPrefix();
    }

    /**
     * The token, made and stored on first use and again when the stored one is stale (the SDK's
     * blockingGetToken). The token is a local random id: there is no messaging server here.
     */
    public String a() {
        com.google.firebase.messaging.a_2 store = d(d);
        String appVersion = l.a();
        synchronized (store) {
            com.google.firebase.messaging.a_2.a_3 cached = store.b(appPrefix(), INSTANCE_ID_SCOPE);
            if (cached != null && !cached.needsRefresh(appVersion)) {
                return cached.a;
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            store.c(appPrefix(), INSTANCE_ID_SCOPE, token, appVersion);
            return token;
        }
    }

    /** The token, on a background thread (the SDK's getToken). */
    public Task<String> f() {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        executor.execute(() -> {
            try {
                source.setResult(a());
            } catch (Exception e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }

    /** The token task under the other obfuscated name the app uses. */
    public Task<String> e() {
        return f();
    }

    public Task<String> getToken() {
        return f();
    }

    /** The topics subscribed to, as kept locally. */
    public synchronized Set<String> getSubscribedTopics() {
        return new HashSet<>(topicPrefs.getStringSet("topics", new HashSet<>()));
    }

    public Task<Void> subscribeToTopic(String topic) {
        return changeTopic(topic, true);
    }

    public Task<Void> unsubscribeFromTopic(String topic) {
        return changeTopic(topic, false);
    }

    private synchronized Task<Void> changeTopic(String topic, boolean subscribe) {
        if (topic != null && topic.startsWith("/topics/")) {
            topic = topic.substring("/topics/".length());
        }
        if (topic == null || !TOPIC_NAME.matcher(topic).matches()) {
            return Tasks.forException(new IllegalArgumentException("Invalid topic name: " + topic + " does not match the allowed format [a-zA-Z0-9-_.~%]{1,900}."));
        }
        Set<String> topics = getSubscribedTopics();
        if (subscribe) {
            topics.add(topic);
        } else {
            topics.remove(topic);
        }
        topicPrefs.edit().putStringSet("topics", topics).apply();
        return Tasks.forResult(null);
    }

    /** The auto-init state: c is the explicit setting (null when unset), read by a(). */
    public static class a_2 {
        public final FirebaseMessaging this$0;
        public boolean initialized;
        public Boolean c;

        public a_2(FirebaseMessaging owner) {
            this.this$0 = owner;
        }

        /** Reads the stored setting once. */
        public synchronized void a() {
            if (initialized) {
                return;
            }
            SharedPreferences prefs = this$0.d.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE);
            c = prefs.contains("auto_init") ? prefs.getBoolean("auto_init", false) : null;
            initialized = true;
        }
    }
}
