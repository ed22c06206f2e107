/*
 * View contract called when a boost starts and when it stops.
 */
package zalmenia.ui;

import mvp.BaseView;

public interface ZalmeNiaTaskView extends BaseView {

    void onBoostStart();

    void onBoostStop();

}
