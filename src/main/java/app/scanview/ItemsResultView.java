/*
 * View contract for clearing and listing scan items, marking a set of keys, storing a group map
 * and hiding progress.
 */
package app.scanview;

import android.content.Context;
import android.util.SparseArray;

import java.util.List;
import java.util.Set;

import app.key.BaseKey;

import mvpview.BasePresenterView;

import scanmodel.ItemEntry;
import scanmodel.ItemGroup;

public interface ItemsResultView extends BasePresenterView {
    void clearItems();
    void hideProgress();
    void setItemMap(SparseArray<ItemGroup> itemMap);
    void showItems(List<ItemEntry> items, Set<BaseKey> expiringItems);
    Context getContext();
}
