/*
 * View contract that shows per-app network traffic, a progress value and a notification toggle,
 * and supplies a Context.
 */
package zalmenia.ui;

import android.content.Context;

import mvpview.BasePresenterView;

import traffic.NetworkTrafficInfo;

public interface ZalmeNiaProgressView extends BasePresenterView {
    Context getContext();

    void showAppList(NetworkTrafficInfo appNetUsageInfo);

    void setProgress(float percent);

    void setNotificationEnabled(boolean enabled);
}
