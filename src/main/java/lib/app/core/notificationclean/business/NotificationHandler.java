package lib.app.core.notificationclean.business;

/** The notificationclean library's notification handler, named here only by the application's log tag map. */
public class NotificationHandler {
}
