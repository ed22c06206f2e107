package com.alsato.security.main.ui.presenter;

import base.common.core.Logger;
import base.common.core.ui.mvp.presenter.BasePresenter;
import base.common.core.ui.mvp.presenter.Presenter;

/**
 * Settings presenter with no behavior beyond BasePresenter; its view type is Object.
 */
public class SettingsPresenter extends BasePresenter<Object> implements Presenter {

    static {
        Logger.forClass(SettingsPresenter.class);
    }
}
