package contract;

import java.util.HashSet;

import mvp.BaseView;

/**
 * Presenter of the big files screen.
 */
public interface IScanBigFilesPresenter extends BaseView {
    /** Scans storage for big files (type filter index, size filter index). */
    void scanElviFen(int typeFilter, int sizeFilter);

    /** Scans again with changed filters (the name the filter dialogs use). */
    default void filterFiles(int typeFilter, int sizeFilter) {
        scanElviFen(typeFilter, sizeFilter);
    }

    void deleteFiles(HashSet files);

    void cancelTasks();
}
