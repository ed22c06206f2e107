package contract;

import android.content.Context;

import java.util.List;

import applock.ui.adapter.AppItem;

import mvpview.BasePresenterView;

/**
 * The "add app lock" screen: the unlocked apps in groups (suggested, others).
 */
public interface AddAppLockView extends BasePresenterView {

    Context getContext();

    void showLoading();

    void showAppList(List<AppItem> apps);
}
