/*
 * Hands a history cursor to the presenter's view, or closes it when there is no view, so it is
 * never left open.
 */
package app.webbrowser;

import browser.history.BrowserHistoryCursor;

import browserview.EditUrlView;

import com.alsato.security.securebrowser.ui.presenter.WebBrowserEditUrlPresenter;

public final class HistoryResultConsumer implements yq.b {

    public final WebBrowserEditUrlPresenter presenter;

    public HistoryResultConsumer(WebBrowserEditUrlPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        BrowserHistoryCursor browserHistoryCursor = (BrowserHistoryCursor) obj;
        EditUrlView editUrlView = this.presenter.view;
        if (editUrlView != null) {
            // The view now owns the cursor and is responsible for closing it.
            editUrlView.showHistory(browserHistoryCursor);
        } else {
            browserHistoryCursor.close();
        }
    }
}
