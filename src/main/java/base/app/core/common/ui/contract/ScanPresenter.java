package base.app.core.common.ui.contract;

import mvp.BaseView;

/**
 * Presenter contract of a scan screen (BaseScanActivity): starts the scan.
 */
public interface ScanPresenter extends BaseView {
    void startScan();
}
