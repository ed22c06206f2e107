package base.app.core.common.ui.contract;

import mvpview.BasePresenterView;

/**
 * View contract of a scan screen (BaseScanActivity): the answer to the storage-access request,
 * and opening the task result page at the end.
 */
public interface ScanView extends BasePresenterView {
    void handleRuntimePermissionsResult(boolean allGranted);

    void openTaskResult();
}
