/*
 * Contract for a screen listing clean-file entries with per-entry selection, bulk select, change
 * notification, an empty state and a cleaning indicator.
 */
package app.calvovia.view;

import java.util.List;

import recyclebin.CleanFileEntry;
import cleanmodel.JunkItem;
import mvp.BaseView;

public interface WhatsAppFileView extends BaseView{
    void showEmptyView();

    List<JunkItem> getJunkItems();

    List<CleanFileEntry> getFiles();

    void setSelectedAll(List<CleanFileEntry> cleanFiles, boolean selected);

    boolean isSelected(CleanFileEntry cleanFile);

    void notifyDataChanged();

    void showCleaning();
}
