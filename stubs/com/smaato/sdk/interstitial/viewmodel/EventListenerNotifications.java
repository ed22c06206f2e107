// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.interstitial.viewmodel;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;

/** Tells an interstitial ad's listener about its events. */
public class EventListenerNotifications {
    /** The listener of the ad; may be null. */
    public EventListener listener;

    public static void b(EventListenerNotifications notifications, EventListener listener) {
        notifications.listener = listener;
    }

    /** Tells {@code listener} about {@code error}. */
    public static void d(EventListener listener, EventListenerNotifications notifications, Throwable error) {
        listener.onAdError(error);
    }

    /** Tells {@code listener} about {@code error}. */
    public static void e(EventListener listener, EventListenerNotifications notifications, Throwable error) {
        listener.onAdError(error);
    }

    /** Gives the listener, when there is one, to {@code action}. */
    @SuppressWarnings("unchecked")
    public static void h(EventListenerNotifications notifications, Consumer action) {
        if (notifications.listener != null) {
            action.accept(notifications.listener);
        }
    }
}
