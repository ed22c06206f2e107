package contract;

import java.util.HashSet;

/**
 * The file recycle bin presenter's own operations; the screen's calls map onto them.
 */
public interface RecycleBinActions extends RecycleBinPresenter {
    void restoreSelectedFiles(HashSet fileSet);

    void deleteSelectedFiles(HashSet fileSet);

    /** Reloads the list of recycled files. */
    void publishUpdate();

    default void refreshRecycleBin() {
        publishUpdate();
    }

    @Override
    default void loadRecycledFiles() {
        publishUpdate();
    }

    @Override
    default void restoreFiles(HashSet files) {
        restoreSelectedFiles(files);
    }

    @Override
    default void deleteItems(HashSet files) {
        deleteSelectedFiles(files);
    }
}
