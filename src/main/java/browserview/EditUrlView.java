package browserview;

import android.content.Context;

import browser.history.BrowserHistoryCursor;
import mvpview.BasePresenterView;

/**
 * View of the address entry: suggests visited pages matching the typed text.
 */
public interface EditUrlView extends BasePresenterView {
    Context getContext();

    void showHistory(BrowserHistoryCursor cursor);
}
