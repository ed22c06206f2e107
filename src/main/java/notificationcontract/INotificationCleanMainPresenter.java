package notificationcontract;

import mvp.BaseView;

/**
 * Presenter of the notification cleaner's main screen.
 */
public interface INotificationCleanMainPresenter extends BaseView {
    void loadJunkNotifications();

    void cleanAllNotifications();

    /** Removes one kept notification (its row id). */
    void deleteNotification(long rowId);
}
