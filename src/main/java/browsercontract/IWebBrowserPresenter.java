package browsercontract;

import android.graphics.Bitmap;

import mvp.BaseView;
import schedulers.SchedulerPool;

/**
 * Presenter of the secure browser: downloads, bookmarks, preset sites, fav icons and history.
 */
public interface IWebBrowserPresenter extends BaseView {
    void downloadFile(String url, String mimeType);

    void deleteBookmark(long bookmarkId);

    void saveBookmark(String title, String url);

    void loadPresetSites();

    void addBookmark(String title, String pageUrl, Bitmap favIcon);

    void updateIcon(String pageUrl, Bitmap favIcon);

    void saveIcon(String pageUrl, Bitmap favIcon);

    /** Downloads a file (the name is taken from the URL). */
    default void download(String url, String fileName) {
        downloadFile(url, null);
    }

    default void deleteItem(long itemId) {
        deleteBookmark(itemId);
    }

    /** Records a visited page in the browser history, off the main thread. */
    default void addHistory(String url, String title) {
        if (!(this instanceof mvp.BasePresenter)) {
            return;
        }
        Object view = ((mvp.BasePresenter<?>) this).view;
        if (!(view instanceof IWebBrowserView)) {
            return;
        }
        android.content.Context context = ((IWebBrowserView) view).getContext().getApplicationContext();
        SchedulerPool.io.execute(() -> new browserdata.BrowserDataStore(context).addHistory(url, title));
    }
}
