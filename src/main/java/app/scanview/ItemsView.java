/*
 * Lets a caller fetch the view's ItemModel and ask it to refresh.
 */
package app.scanview;

import itemmodel.ItemModel;

import mvp.BaseView;

public interface ItemsView extends BaseView {
    ItemModel getDataModel();
    void refresh();
}
