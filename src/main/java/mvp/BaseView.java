package mvp;

import mvpview.BasePresenterView;

/**
 * A presenter's contract as its host sees it: the type P that an MVP activity or fragment gets
 * back from getPresenter(). Every BasePresenter is one. A BaseView can also serve as the view
 * type of a presenter, so it answers getContext() as well (a presenter answers with its view's
 * context).
 */
public interface BaseView extends BasePresenterView {
}
