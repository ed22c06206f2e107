package events;

/**
 * One event applied to each listener of an event dispatcher: invoke(listener) calls the right
 * method on that listener.
 */
public interface MediaItemListener {
    void invoke(Object listener);
}
