package store;

import android.content.Context;
import android.content.SharedPreferences;

import app.news.NewsItem;

/**
 * Keeps the one news item whose notification was delayed because the device was locked.
 * Stored field by field in the "news" preferences; {@code null} clears it.
 */
public final class NewsStorage {

    private static final String PREFS = "news";
    private static final String KEY_HAS = "pending_news";
    private static final String KEY_TITLE = "pending_news_title";
    private static final String KEY_SUMMARY = "pending_news_summary";
    private static final String KEY_CONTENT_URL = "pending_news_content_url";
    private static final String KEY_IMAGE_URL = "pending_news_image_url";
    private static final String KEY_TRACKING_ID = "pending_news_tracking_id";

    private NewsStorage() {
    }

    public static NewsItem getPendingNews(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (!prefs.getBoolean(KEY_HAS, false)) {
            return null;
        }
        NewsItem item = new NewsItem();
        item.title = prefs.getString(KEY_TITLE, null);
        item.summary = prefs.getString(KEY_SUMMARY, null);
        item.contentUrl = prefs.getString(KEY_CONTENT_URL, null);
        item.imageUrl = prefs.getString(KEY_IMAGE_URL, null);
        item.trackingId = prefs.getString(KEY_TRACKING_ID, null);
        return item;
    }

    public static void setPendingNews(Context context, NewsItem item) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
        if (item == null) {
            editor.putBoolean(KEY_HAS, false)
                    .remove(KEY_TITLE).remove(KEY_SUMMARY).remove(KEY_CONTENT_URL)
                    .remove(KEY_IMAGE_URL).remove(KEY_TRACKING_ID);
        } else {
            editor.putBoolean(KEY_HAS, true)
                    .putString(KEY_TITLE, item.title)
                    .putString(KEY_SUMMARY, item.summary)
                    .putString(KEY_CONTENT_URL, item.contentUrl)
                    .putString(KEY_IMAGE_URL, item.imageUrl)
                    .putString(KEY_TRACKING_ID, item.trackingId);
        }
        editor.apply();
    }
}
