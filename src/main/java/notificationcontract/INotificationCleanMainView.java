package notificationcontract;

import android.content.Context;

import app.notification2.NotificationCursor;
import mvpview.BasePresenterView;

/**
 * View of the notification cleaner's main screen: the list of cleaned (kept) junk notifications.
 */
public interface INotificationCleanMainView extends BasePresenterView {
    Context getContext();

    void showJunkNotifications(NotificationCursor cursor);

    /** Reloads the list. */
    void reloadData();

    /** "Clean all" starts: prepare the rows' removal animation. */
    void prepareRemoveAnimation();

    /** Shows the result page after cleaning. */
    void showAdWithDelay();
}
