package subscriptions;

import subscribers.ConsumerSubscriber;

/**
 * Cancels subscriptions.
 */
public final class SubscriptionCanceler {
    private SubscriptionCanceler() {
    }

    public static void cancel(ConsumerSubscriber<?> subscriber) {
        if (subscriber != null) {
            subscriber.dispose();
        }
    }
}
