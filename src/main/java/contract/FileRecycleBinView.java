package contract;

import com.alsato.security.melmerel.model.RecycledFile;

import java.util.List;

import data.RecycleBinItem;
import models.RecycledFileGroup;
import mvpview.BasePresenterView;

/**
 * The WhatsApp cleaner's file recycle bin screen. The presenter and its tasks report in their own
 * terms (files loaded, delete/restore started, progressed, done); those reports are turned into
 * the screen's list and progress dialogs here.
 */
public interface FileRecycleBinView extends BasePresenterView {
    void showRecycledFiles(List<RecycleBinItem> recycledFiles);

    void showDeletingProgress(int totalCount, String prefixMessage);

    void showRestoringProgress(int totalCount, String subMessage);

    void updateDeletingProgress(int progress);

    void updateRestoringProgress(int progress);

    void dismissDeletingProgress();

    void dismissRestoringProgress();

    /** The recycled files (List of RecycledFile) were (re)loaded. */
    @SuppressWarnings("unchecked")
    default void onFilesUpdated(Object files) {
        showRecycledFiles(RecycledFileGroup.groupByLeftDays((List<RecycledFile>) files, System.currentTimeMillis()));
    }

    /** The recycled files were loaded already grouped by days left. */
    @SuppressWarnings("unchecked")
    default void showFiles(List groups) {
        showRecycledFiles((List<RecycleBinItem>) groups);
    }

    default void showDeleteStart(int total, String taskId) {
        showDeletingProgress(total, "");
    }

    default void showDeleteProgress(int processed) {
        updateDeletingProgress(processed);
    }

    default void showDeleteComplete() {
        dismissDeletingProgress();
    }

    default void showRestoreStart(int total, String taskId) {
        showRestoringProgress(total, "");
    }

    default void showRestoreProgress(int processed) {
        updateRestoringProgress(processed);
    }

    default void showRestoreComplete() {
        dismissRestoringProgress();
    }

    /** One file was deleted for good (the list is reloaded when the whole delete ends). */
    default void onFileDeleted(RecycledFile file) {
    }

    /** One file was moved back (the list is reloaded when the whole restore ends). */
    default void onFilesRestored(RecycledFile file) {
    }

    default void onRestoreFailed(RecycledFile file) {
    }
}
