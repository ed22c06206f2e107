package emptyfoldercontract;

import contract.ICleanEmptyFolderPresenter;

/**
 * Empty folder clean presenter (startCleaning of the screen's contract).
 */
public interface CleanEmptyFolderContract extends ICleanEmptyFolderPresenter {
}
