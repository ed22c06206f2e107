package push;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.LinkedHashSet;
import java.util.Set;

import ads.appopen.ActionDispatcher;
import ads.appopen.DispatchCallback;
import logging.Logger2;

/**
 * Subscribes the app to push topics (the developer "test" topic ...). Topic changes asked for
 * before the push token is ready wait in the pending sets and are sent once it is.
 */
public class PushTopicManager {
    public static final Logger2 LOG = new Logger2("PushTopicManager");
    public static final String TOPIC_TEST = "test";
    private static volatile PushTopicManager instance;

    public final Context context;
    public boolean tokenReady;
    public final Set<String> pendingSubscribeTopics = new LinkedHashSet<>();
    public final Set<String> pendingUnsubscribeTopics = new LinkedHashSet<>();
    public Task<String> tokenTask;

    private PushTopicManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static PushTopicManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PushTopicManager.class) {
                if (instance == null) {
                    instance = new PushTopicManager(context);
                    instance.requestToken();
                }
            }
        }
        return instance;
    }

    /** Asks for the push token; the topic changes wait until it is there. */
    public void requestToken() {
        tokenTask = FirebaseMessaging.getInstance().getToken();
        tokenTask.addOnCompleteListener(new DispatchCallback(this, 0))
                .addOnFailureListener(new ActionDispatcher(this, 0));
    }

    /** Keeps the token the last request brought ("push" preferences). */
    public void updateToken() {
        Task<String> task = tokenTask;
        if (task != null && task.isSuccessful() && task.getResult() != null) {
            context.getSharedPreferences("push", Context.MODE_PRIVATE).edit().putString("push_token", task.getResult()).apply();
        }
    }

    public void onGetTokenFailed() {
        LOG.warn("Fail to get the push token, topic changes wait");
        tokenReady = false;
    }

    public static void subscribe(String topic) {
        LOG.debug("subscribe topic: " + topic);
        FirebaseMessaging.getInstance().subscribeToTopic(topic);
    }

    public void unsubscribe(String topic) {
        LOG.debug("unsubscribe topic: " + topic);
        FirebaseMessaging.getInstance().unsubscribeFromTopic(topic);
    }

    /** Subscribes to or unsubscribes from the developer test topic. */
    public void setSubscribed(boolean subscribed) {
        if (!tokenReady) {
            if (subscribed) {
                pendingUnsubscribeTopics.remove(TOPIC_TEST);
                pendingSubscribeTopics.add(TOPIC_TEST);
            } else {
                pendingSubscribeTopics.remove(TOPIC_TEST);
                pendingUnsubscribeTopics.add(TOPIC_TEST);
            }
            return;
        }
        if (subscribed) {
            subscribe(TOPIC_TEST);
        } else {
            unsubscribe(TOPIC_TEST);
        }
    }
}
