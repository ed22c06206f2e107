package emptyfolderview;

import mvpview.BasePresenterView;

/**
 * View of the empty folder clean, as CleanEmptyFolderTask reports to it.
 */
public interface CleanEmptyFolderView extends BasePresenterView {
    void onCleanEmptyFoldersStart();

    void onCleanEmptyFoldersComplete(int deletedCount);
}
