/*
 * Abstract base for presenters that adds nothing to PresenterHolder<P>.
 */
package app.presenter;

import mvp.BaseView;

import view.PresenterHolder;

public abstract class AbstractPresenter<P> extends PresenterHolder<P> {
}
