/*
 * View contract for refreshing the game list, toggling reminders, and supplying a Context.
 */
package zalmenia.ui;

import android.content.Context;

import mvpview.BasePresenterView;

public interface ZalmeNiaMainView extends BasePresenterView {

    void refreshGames();

    void setReminderEnabled(boolean enabled);

    Context getContext();
}
