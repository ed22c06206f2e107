package core;

/**
 * The value pushed to ask for a reload (its content does not matter).
 */
public final class PublishEvent {
    public static final PublishEvent INSTANCE = new PublishEvent();

    private PublishEvent() {
    }
}
