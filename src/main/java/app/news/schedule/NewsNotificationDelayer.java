package app.news.schedule;

import android.content.Context;

import app.news.NewsItem;
import store.NewsStorage;

/**
 * Holds a news notification back while the device is locked. The item is stored; the
 * NewsNotificationReceiver (user-present broadcast) sends it once the device is unlocked.
 */
public final class NewsNotificationDelayer {

    private NewsNotificationDelayer() {
    }

    public static void schedule(Context context, NewsItem item) {
        if (context == null || item == null) {
            return;
        }
        NewsStorage.setPendingNews(context.getApplicationContext(), item);
    }
}
