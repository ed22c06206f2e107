package bigfilescontract;

import contract.IScanBigFilesPresenter;

/**
 * Big files presenter contract under the name its presenter uses (startScan = scanElviFen; the list applies the type filter).
 */
public interface ElviFenPresenter extends IScanBigFilesPresenter {
    void startScan(int sizeCategory, int timeCategory);

    @Override
    default void scanElviFen(int sizeCategory, int timeCategory) {
        startScan(sizeCategory, timeCategory);
    }
}
