package notificationcontract;

import android.content.Context;

import java.util.List;

import appconfig.NotificationCleanConfig;
import mvpview.BasePresenterView;

/**
 * View of the notification cleaner's settings: which apps' notifications are cleaned.
 */
public interface INotificationCleanSettingView extends BasePresenterView {
    Context getContext();

    void showLoading();

    void showAppList(List<NotificationCleanConfig> list);
}
