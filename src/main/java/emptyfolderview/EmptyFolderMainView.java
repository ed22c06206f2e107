package emptyfolderview;

import java.util.List;

import app.common.LabeledFlag;
import mvpview.BasePresenterView;

/**
 * View of the empty folder scan, as FindEmptyFoldersTask reports to it.
 */
public interface EmptyFolderMainView extends BasePresenterView {
    /** Number of empty folders found so far. */
    void onFindEmptyFoldersProgress(int count);

    void onFindEmptyFoldersComplete(List<LabeledFlag> folders);
}
