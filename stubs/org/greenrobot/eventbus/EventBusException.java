// Stand-in for greenrobot EventBus (org.greenrobot:eventbus; see EventBus.java for why).
package org.greenrobot.eventbus;

/** Thrown for misuse of the bus, such as registering an object without @Subscribe methods. */
public class EventBusException extends RuntimeException {
    public EventBusException(String detailMessage) {
        super(detailMessage);
    }

    public EventBusException(Throwable throwable) {
        super(throwable);
    }

    public EventBusException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
