package contract;

import com.alsato.security.melmerel.model.FileInfo;

import java.util.HashSet;
import java.util.List;

import mvp.BaseView;
import mvpview.BasePresenterView;

/**
 * Presenter of the WhatsApp file list: groups the files by date, and moves the chosen ones into
 * the file recycle bin. cleanMessages cleans the chosen files of the groups the view shows.
 */
public interface JunkMessageActions extends BaseView {
    void startLoading(List<FileInfo> junkFileList);

    void startDeleting(List junkGroupList, HashSet selectedItemSet);

    BasePresenterView getView();

    default void cleanMessages(HashSet selectedItems, long selectedSize) {
        BasePresenterView view = getView();
        if (view instanceof WhatsAppCleanerView && selectedItems != null && !selectedItems.isEmpty()) {
            startDeleting(((WhatsAppCleanerView) view).getFileGroups(), selectedItems);
        }
    }
}
