package contract;

import emptyfolderview.CleanEmptyFolderView;

/**
 * The empty folder clean screen. The clean task's callbacks are turned into the screen's calls.
 */
public interface ICleanEmptyFolderView extends CleanEmptyFolderView {
    void showCleaningAnimation();

    void showCleanedCount(int count);

    @Override
    default void onCleanEmptyFoldersStart() {
        showCleaningAnimation();
    }

    @Override
    default void onCleanEmptyFoldersComplete(int deletedCount) {
        showCleanedCount(deletedCount);
    }
}
