package contract;

import mvp.BaseView;

/**
 * Presenter of the empty folder scan screen, as the screen calls it.
 */
public interface IEmptyFolderMainPresenter extends BaseView {
    void startScan();
}
