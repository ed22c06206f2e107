package emptyfolderscan;

import java.util.List;

import app.common.LabeledFlag;

/**
 * Receives the empty folders found in the Android/data document tree: keeps each as a document
 * URI entry and reports the total found (file walk plus document walk) so far.
 */
public final class ResultCallback {
    public final List<LabeledFlag> foundFolders;
    public final SortTypeSelectListener progressListener;
    public final List<?> results;

    public ResultCallback(List foundFolders, SortTypeSelectListener progressListener, List results) {
        this.foundFolders = foundFolders;
        this.progressListener = progressListener;
        this.results = results;
    }

    public void onEmptyFolderFound(String documentUri) {
        foundFolders.add(new LabeledFlag(documentUri, 1));
        if (progressListener != null) {
            progressListener.onProgress(results.size() + foundFolders.size());
        }
    }
}
