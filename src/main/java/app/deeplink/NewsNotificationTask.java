/*
 * Runnable that finishes a news notification off the calling thread. It blocks while loading the
 * article image and attaches it as the large icon when loading works. It then posts the
 * notification and, only if posting succeeded, sends a notification_reminder analytics event.
 * ReminderManager.sendNewsNotification fills the content and starts this task on a new Thread.
 */
package app.deeplink;

import android.content.Context;
import android.graphics.Bitmap;

import analytics.Analytics;
import imageloader.ImageLoader;
import app.news.NewsItem;
import notification.NotificationContent;

import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader;

import java.util.HashMap;
import java.util.concurrent.ExecutionException;

public final class NewsNotificationTask implements Runnable {

    public final ReminderManager manager;
    public final NewsItem news;
    public final NotificationContent params;
    /**
     * Sent to analytics as is_delayed. The same flag is also stored in the notification extras by
     * the caller.
     */
    public final boolean isDelayed;

    public NewsNotificationTask(ReminderManager manager, NewsItem news, NotificationContent params, boolean isDelayed) {
        this.manager = manager;
        this.news = news;
        this.params = params;
        this.isDelayed = isDelayed;
    }

    @Override
    public void run() {
        Context context = manager.context;
        if (news.imageUrl != null) {
            try {
                // get() waits for the download, with the HTTP timeout option set to 5000 ms, which
                // is why this task must not run on the main thread.
                Bitmap bitmap =
                        ImageLoader.with(context)
                                .asBitmap()
                                .load(news.imageUrl)
                                .set(HttpGlideUrlLoader.TIMEOUT, 5000)
                                .submit(-2147483648, -2147483648)
                                .get();

                if (bitmap != null) {
                    params.largeIcon = bitmap;
                }
            } catch (ExecutionException | InterruptedException e) {
                // A failed or interrupted load is only logged. The notification still goes out,
                // using whatever largeIcon params already held.
                ReminderManager.logger.error(null, e);
            }
        }

        // Posting under a fixed id means each news notification replaces the previous one if it is
        // still shown.
        boolean sendResult = NotificationHelper.showNotification(230531, context, params);
        if (sendResult) {
            Analytics analytics = Analytics.getInstance();
            HashMap<String, Object> objectHashMap = new HashMap<>();
            objectHashMap.put("content_type", ReminderManager.typeName(20));
            objectHashMap.put("is_delayed", isDelayed);
            analytics.sendEvent("notification_reminder", objectHashMap);
        }
    }
}
