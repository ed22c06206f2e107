package contract;

import java.util.List;

import app.common.LabeledFlag;
import mvp.BaseView;

/**
 * Presenter of the empty folder clean screen, as the screen calls it.
 */
public interface ICleanEmptyFolderPresenter extends BaseView {
    /** Deletes the given folders (paths, or document URIs when flagged). */
    void startCleaning(List<LabeledFlag> folders);
}
