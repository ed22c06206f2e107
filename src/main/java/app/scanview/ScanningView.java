/*
 * View contract for showing scanning, updating elapsed time and exposing a context.
 */
package app.scanview;

import android.content.Context;

import mvpview.BasePresenterView;

public interface ScanningView extends BasePresenterView {
    void updateElapsed(long time);

    Context getContext();

    void showScanning();
}
