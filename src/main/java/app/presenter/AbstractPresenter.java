package app.presenter;

import presenter.BaseView;

import view.PresenterHolder;

/**
 * Adds nothing to PresenterHolder; its view type P must extend BaseView.
 */
public abstract class AbstractPresenter<P extends BaseView> extends PresenterHolder<P> {
}
