/*
 * View contract for toggling loading and showing files of an integer category type.
 */
package app.filecategory;

import android.content.Context;

import java.util.List;

import mvpview.BasePresenterView;

public interface FileCategoryView extends BasePresenterView {
    void setLoading(boolean loading);
    void showItemsByCategory(int type, List files);

    Context getContext();
}
