/*
 * Callback reporting that an ItemModel was checked or unchecked.
 */
package app.scanview;

import androidx.annotation.NonNull;

import itemmodel.ItemModel;

import mvp.BaseView;

public interface ItemCheckListener extends BaseView {
    void onItemChecked(@NonNull ItemModel itemModel, boolean checked);
}
