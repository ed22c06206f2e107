package app.news;

import org.json.JSONObject;

/** A news item pushed to the app: its title, summary, article address, picture and tracking id. */
public class NewsItem {
    public String title;
    public String summary;
    public String contentUrl;
    public String imageUrl;
    public String trackingId;

    /**
     * Reads a news push ("news_title", "news_summary", "content_url", "image_url", "tracking_id");
     * missing values stay null; null only when there is no data.
     */
    public static NewsItem fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        NewsItem item = new NewsItem();
        item.title = json.optString("news_title", null);
        item.summary = json.optString("news_summary", null);
        item.contentUrl = json.optString("content_url", null);
        item.imageUrl = json.optString("image_url", null);
        item.trackingId = json.optString("tracking_id", null);
        return item;
    }
}
