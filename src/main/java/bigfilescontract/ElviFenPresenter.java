package bigfilescontract;

import contract.IScanBigFilesPresenter;

/**
 * Big files presenter contract under the name its presenter uses (startScan = scanElviFen).
 */
public interface ElviFenPresenter extends IScanBigFilesPresenter {
    void startScan(int typeFilter, int sizeFilter);

    @Override
    default void scanElviFen(int typeFilter, int sizeFilter) {
        startScan(typeFilter, sizeFilter);
    }
}
