/*
 * Callback for scan progress, given as current and total counts.
 */
package app.scanview;

import mvp.BaseView;

import junkmodel.SortTypeSelectListener;

public interface ScanUpdateListener extends BaseView {
    void onScanUpdate(SortTypeSelectListener obj, long current, long total);
}
