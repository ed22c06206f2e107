package events;

/**
 * Posted on the event bus when the notification cleaner has cleaned the junk notifications.
 */
public class NotificationCleanFinishedEvent {
}
