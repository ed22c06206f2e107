package emptyfoldercontract;

import contract.IEmptyFolderMainPresenter;

/**
 * Empty folder scan presenter: the screen's startScan() runs the search.
 */
public interface EmptyFolderMainContract extends IEmptyFolderMainPresenter {
    void startFindingEmptyFolders();

    @Override
    default void startScan() {
        startFindingEmptyFolders();
    }
}
