package events;

import org.greenrobot.eventbus.EventBus;

/** Posts app events on the default event bus. */
public final class EventBroadcaster {
    private static final EventBroadcaster INSTANCE = new EventBroadcaster();

    private EventBroadcaster() {
    }

    public static EventBroadcaster getInstance() {
        return INSTANCE;
    }

    public void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
