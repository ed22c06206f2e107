package zalmenia.ui;

import mvpcore.BaseView;

/**
 * View notified when the boost task starts and when it stops.
 */
public interface ZalmeNiaTaskView extends BaseView {

    void onBoostStart();

    void onBoostStop();

}
