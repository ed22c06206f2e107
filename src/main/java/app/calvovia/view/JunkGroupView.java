/*
 * Callbacks a presenter calls on a screen of junk item groups: loading state, the groups, their
 * count, and data load, clear and reload events.
 */
package app.calvovia.view;

import java.util.List;

import junk.JunkItemGroup;
import mvpview.BasePresenterView;

public interface JunkGroupView extends BasePresenterView {

    void showLoading();

    void showGroups(List<JunkItemGroup> groups);

    void hideLoading();

    void showGroupCount(int count);

    void onDataLoaded();
    void onDataCleared();
    void reloadData();
}
