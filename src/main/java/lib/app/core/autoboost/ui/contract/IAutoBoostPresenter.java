package lib.app.core.autoboost.ui.contract;

import java.util.Collection;

import mvp.BaseView;

/**
 * Runs an auto boost for the auto boost screen.
 */
public interface IAutoBoostPresenter extends BaseView {
    /** Boosts the given apps (RunningApp); with none given, the running apps are scanned first. */
    void startBoost(Collection apps);
}
