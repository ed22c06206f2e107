package contract;

import android.content.Context;

import com.alsato.security.common.avengine.model.ScanResult;

import mvpview.BasePresenterView;

/**
 * The single-app virus scan screen.
 */
public interface AppsScanView extends BasePresenterView {

    Context getContext();

    void enterNextPage();

    void showAddedToIgnoreList();

    void showScanStart();

    void showScanResult(ScanResult scanResult);

    void showAppUninstalled();
}
