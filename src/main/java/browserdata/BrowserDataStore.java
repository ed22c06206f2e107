package browserdata;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import java.net.MalformedURLException;
import java.net.URL;

import browser.history.BrowserHistoryDao;
import logging.Logger2;

/**
 * The secure browser's history store.
 */
public final class BrowserDataStore {
    public static final Logger2 LOG = Logger2.create(BrowserDataStore.class);
    public final BrowserHistoryDao historyDao;
    public final File iconDir;

    public BrowserDataStore(Context context) {
        this.iconDir = new File(favicon.FavIconPaths.getFavIconViewFolderPath());
        this.historyDao = new BrowserHistoryDao(context);
    }

    /** Records a visit of the page (http and https pages only). */
    public boolean addHistory(String url, String title) {
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return false;
        }
        try {
            historyDao.saveVisit(new URL(url), title);
            return true;
        } catch (MalformedURLException e) {
            LOG.error("Bad history url " + url, e);
            return false;
        }
    }

    /** File of the cached fav icon of a page's host. */
    public File getIconFile(String pageUrl) {
        String key = pageUrl;
        try {
            key = new URL(pageUrl).getHost();
        } catch (MalformedURLException ignored) {
        }
        return new File(iconDir, Integer.toHexString(String.valueOf(key).hashCode()) + ".png");
    }

    /** Caches the page's fav icon (one PNG per host) in the fav icon folder (cleared with the history). */
    public boolean saveIcon(String pageUrl, Bitmap favIcon) {
        if (pageUrl == null || favIcon == null) {
            return false;
        }
        if (!iconDir.exists() && !iconDir.mkdirs()) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(getIconFile(pageUrl))) {
            return favIcon.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            LOG.error("Failed to save icon of " + pageUrl, e);
            return false;
        }
    }
}
