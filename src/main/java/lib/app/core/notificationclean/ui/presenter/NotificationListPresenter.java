package lib.app.core.notificationclean.ui.presenter;

/** The notificationclean library's notification list presenter, named here only by the application's log tag map. */
public class NotificationListPresenter {
}
