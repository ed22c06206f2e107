package contract;

import android.content.Context;

import mvpview.BasePresenterView;

/**
 * View of the recent apps screen.
 */
public interface StatsView extends BasePresenterView {
    Context getContext();
}
