package contract;

import java.util.HashSet;

import mvp.BaseView;

/**
 * Presenter of the big files screen.
 */
public interface IScanBigFilesPresenter extends BaseView {
    /** Scans storage for big files (size category index, time category index). */
    void scanElviFen(int sizeCategory, int timeCategory);

    /** Scans again with changed filters (the name the filter dialogs use). */
    default void filterFiles(int sizeCategory, int timeCategory) {
        scanElviFen(sizeCategory, timeCategory);
    }

    void deleteFiles(HashSet files);

    void cancelTasks();
}
