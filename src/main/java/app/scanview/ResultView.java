/*
 * View contract for progress updates, an empty state, messages and a context.
 */
package app.scanview;

import android.content.Context;

import mvpview.BasePresenterView;

public interface ResultView extends BasePresenterView {
    void setProgress(int progress);

    void showEmptyState();
    void showMessage(String msg);
    Context getContext();
}
