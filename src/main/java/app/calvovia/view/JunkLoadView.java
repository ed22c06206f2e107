/*
 * Callbacks a presenter calls on a junk list screen to toggle loading, show an empty state or show
 * the items.
 */
package app.calvovia.view;

import java.util.List;

import cleanmodel.JunkItem;
import mvpview.BasePresenterView;

public interface JunkLoadView extends BasePresenterView {
    void showLoadingView();

    void hideLoadingView();

    void showEmptyView();

    void showGroups(List<JunkItem> junkItems);
}
