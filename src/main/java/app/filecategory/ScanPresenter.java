/*
 * Callbacks that trigger a load and cancel a running scan.
 */
package app.filecategory;

import mvp.BaseView;

public interface ScanPresenter extends BaseView{
    void onLoad();
    void onCancelScan();
}
