/*
 * View contract that adds only a Context accessor to BasePresenterView.
 */
package zalmenia.ui;

import android.content.Context;

import mvpview.BasePresenterView;

public interface ZalmeNiaBaseView extends BasePresenterView {
    Context getContext();
}
