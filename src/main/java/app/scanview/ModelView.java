/*
 * View contract for binding an ItemModel and exposing a context.
 */
package app.scanview;

import android.content.Context;

import itemmodel.ItemModel;

import mvpview.BasePresenterView;

public interface ModelView extends BasePresenterView {
    void bindModel(ItemModel model);
    Context getContext();
}
