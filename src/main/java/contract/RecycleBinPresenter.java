package contract;

import java.util.HashSet;

import mvp.BaseView;

/**
 * Presenter of the WhatsApp cleaner's file recycle bin, as its screen calls it.
 */
public interface RecycleBinPresenter extends BaseView {
    void loadRecycledFiles();

    /** Moves the files back to where they were. */
    void restoreFiles(HashSet files);

    /** Deletes the files for good. */
    void deleteItems(HashSet files);
}
