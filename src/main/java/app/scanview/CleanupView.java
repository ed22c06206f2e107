/*
 * Callbacks signalling that a cleanup has started or stopped.
 */
package app.scanview;

import mvp.BaseView;

public interface CleanupView extends BaseView {
    void onStart();
    void onStop();
}
