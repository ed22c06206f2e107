/*
 * View contract for a selectable list that takes the full item set, the selected subset and
 * refresh requests.
 */
package views;

import java.util.HashSet;

import mvp.BaseView;

public interface SelectableListView extends BaseView {
    void refresh();

    void setItems(HashSet hashSet);

    void setSelectedItems(HashSet selectedItems);
}
