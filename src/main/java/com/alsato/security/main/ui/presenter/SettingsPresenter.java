/*
 * Presenter with no members of its own; it only calls Logger.forClass when the class loads.
 */
package com.alsato.security.main.ui.presenter;

import common.Logger;
import mvp.BasePresenter;
import base.common.core.ui.mvp.presenter.Presenter;

public class SettingsPresenter extends BasePresenter<mvp.BaseView> implements Presenter {

    static {
        Logger.forClass(SettingsPresenter.class);
    }
}
