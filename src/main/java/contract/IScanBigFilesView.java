package contract;

import bigfilescontract.ElviFenView;

/**
 * View of the big files screen (the scan view plus the scan-timeout signal).
 */
public interface IScanBigFilesView extends ElviFenView {
    /** The scan takes long: show the preparing animation. */
    void onScanTimeout();
}
