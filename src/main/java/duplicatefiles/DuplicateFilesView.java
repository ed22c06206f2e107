package duplicatefiles;

import java.util.List;

import model.DuplicateGroup;
import mvpview.BasePresenterView;

/**
 * The duplicate files screen, as its presenter reports to it.
 */
public interface DuplicateFilesView extends BasePresenterView {
    void onScanStart();

    /** Files looked at so far. */
    void onScanProgress(int scannedCount);

    void onScanComplete(List<DuplicateGroup> groups);

    void onDeleteStart(int count);

    void onDeleteComplete(int deletedCount, long freedSize);
}
