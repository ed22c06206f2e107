// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.rewarded.viewmodel;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.rewarded.EventListener;
import com.smaato.sdk.rewarded.RewardedRequestError;

/** Tells a rewarded ad's listener about its events. */
public class RewardedAdEventListenerNotifications {
    /** The listener of the ad; may be null. */
    public EventListener listener;

    public static void a(RewardedAdEventListenerNotifications notifications, EventListener listener) {
        notifications.listener = listener;
    }

    /** Gives the listener, when there is one, to {@code action}. */
    @SuppressWarnings("unchecked")
    public static void d(RewardedAdEventListenerNotifications notifications, Consumer action) {
        if (notifications.listener != null) {
            action.accept(notifications.listener);
        }
    }

    /** Tells {@code listener} the ad did not load. */
    public static void h(EventListener listener, RewardedRequestError error) {
        listener.onAdFailedToLoad(error);
    }
}
