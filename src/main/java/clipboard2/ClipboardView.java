/*
 * Declares display callbacks: show a clip item or a message, refresh the list, and supply an
 * Android Context.
 */
package clipboard2;

import android.content.Context;

import clipboard.ClipItem;

import mvpview.BasePresenterView;

public interface ClipboardView extends BasePresenterView {
    void showClips(final ClipItem clipItem);

    void showMessage(final String message);

    void refreshList();

    Context getContext();
}
