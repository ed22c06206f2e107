package contract;

import java.util.List;

import app.common.LabeledFlag;
import emptyfolderview.EmptyFolderMainView;

/**
 * The empty folder scan screen. The scan task's callbacks are turned into the screen's calls.
 */
public interface IEmptyFolderMainView extends EmptyFolderMainView {
    void showFoundCount(int count);

    void startScanAnimation();

    void onScanComplete();

    void showEmptyFolders(List<LabeledFlag> emptyFolders);

    @Override
    default void onFindEmptyFoldersProgress(int count) {
        showFoundCount(count);
    }

    @Override
    default void onFindEmptyFoldersComplete(List<LabeledFlag> folders) {
        onScanComplete();
        showEmptyFolders(folders);
    }
}
