package notificationcontract;

import android.content.pm.PackageManager;

import appconfig.NotificationCleanConfig;
import mvp.BaseView;

/**
 * Presenter of the notification cleaner's settings.
 */
public interface INotificationCleanSettingPresenter extends BaseView {
    void loadApps(PackageManager packageManager);

    /** Saves whether the app's notifications are cleaned. */
    void setCleanEnabled(NotificationCleanConfig config, boolean clean);
}
