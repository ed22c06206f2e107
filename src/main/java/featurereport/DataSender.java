package featurereport;

/**
 * Sends a feature report. The reports themselves go out as analytics events; a sender only adds a
 * destination of its own when it overrides {@link #send}.
 */
public interface DataSender {
    default void send(String featureId, java.util.Map<String, String> data) {
    }
}
