// Stand-in for EventBus under the shrunken name dt.b that some app files call inline (b() the
// default bus, e isRegistered, j register, l unregister, f post); it hands every call to the
// EventBus stand-in (org.greenrobot.eventbus.EventBus.getDefault()), so both names share one bus.
package dt;

import org.greenrobot.eventbus.EventBus;

/** The default event bus, under its shrunken member names. */
public final class b {
    private static final b DEFAULT = new b();

    private b() {
    }

    /** The default bus. */
    public static b b() {
        return DEFAULT;
    }

    /** isRegistered(subscriber). */
    public boolean e(Object subscriber) {
        return EventBus.getDefault().isRegistered(subscriber);
    }

    /** register(subscriber). */
    public void j(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    /** unregister(subscriber). */
    public void l(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    /** post(event). */
    public void f(Object event) {
        EventBus.getDefault().post(event);
    }
}
