// Stand-in for the Facebook SDK app events (com.facebook:facebook-core; events go to Facebook's servers,
// which this build never calls). Obfuscated names kept as the callers write them.
package com.facebook.appevents;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

/**
 * The app event queue (AppEventQueue): c holds the queued events per app, b is the count that
 * triggers a flush, d_3 the single-thread scheduler, e the pending timed flush, f the timed flush.
 * A flush (d) sends nothing: there is no Facebook server here, so the queued events are dropped.
 */
public final class i_2 {
    public static final EventCollection c = new EventCollection();
    public static final int b = 100;
    public static final ScheduledExecutorService d_3 = Executors.newSingleThreadScheduledExecutor();
    public static volatile ScheduledFuture<?> e;
    public static final Runnable f = () -> {
        e = null;
        d(p_2.TIMER);
    };

    /** Flushes the queue for the given reason: the events are dropped. */
    public static void d(p_2 reason) {
        synchronized (c) {
            c.states.clear();
        }
    }

    /** The queued events, per app. */
    public static final class EventCollection {
        public final Map<a_2, SessionEvents> states = new HashMap<>();

        /** The events of the app, made on first use. */
        public synchronized SessionEvents d(a_2 accessTokenAppId) {
            SessionEvents events = states.get(accessTokenAppId);
            if (events == null) {
                events = new SessionEvents();
                states.put(accessTokenAppId, events);
            }
            return events;
        }

        /** How many events are queued in all. */
        public synchronized int c() {
            int count = 0;
            for (SessionEvents events : states.values()) {
                count += events.events.size();
            }
            return count;
        }
    }

    /** The events queued for one app. */
    public static final class SessionEvents {
        public final List<d> events = new ArrayList<>();

        public synchronized void a(d event) {
            events.add(event);
        }
    }
}
