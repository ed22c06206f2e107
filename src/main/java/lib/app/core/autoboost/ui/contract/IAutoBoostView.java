package lib.app.core.autoboost.ui.contract;

import mvpview.BasePresenterView;

/**
 * The auto boost screen: told when the boost starts and what it freed.
 */
public interface IAutoBoostView extends BasePresenterView {
    void onBoostStart();

    void onBoostComplete(long freedSize, int appCount);
}
