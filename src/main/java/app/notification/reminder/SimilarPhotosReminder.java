/*
 * Daily reminder for the "similar_photos" feature, keeping its last reminder time under
 * "last_remind_similar_photos_time". isRemindAllowed stacks the base gate, five minutes since
 * install, and a day since "last_entered_similar_photos_time" in the "similar_photo" preferences,
 * logging the reason whenever one of them rejects. createNotification builds fixed content that
 * the base class shows before recording the time.
 */
package app.notification.reminder;

import app.utils.AppUtils;
import logging.Logger2;
import notification.NotificationContent;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Html;

import com.alsato.security.antivirus.R;

public final class SimilarPhotosReminder extends ReminderBase {
    public static final Logger2 log = new Logger2(SimilarPhotosReminder.class.getSimpleName());

    public SimilarPhotosReminder(Context context) {
        super(context, 15);
    }

    @Override
    public long getLastRemindTime() {
        SharedPreferences sp = appContext.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
        return sp == null ? 0 : sp.getLong("last_remind_similar_photos_time", 0);
    }

    @Override
    public long getRemindInterval() {
        // A fixed 86400000 ms (24 h) replaces the config-driven interval of the base class.
        return 86400000L;
    }

    @Override
    public int getReminderId() {
        return 230309;
    }


    @Override
    public NotificationContent createNotification() {
        Context context = appContext;
        String description = context.getString(R.string.notification_desc_similar_photos);

        // The title resource is parsed as HTML, so its markup becomes styled text.
        NotificationContent content = new NotificationContent(Html.fromHtml(context.getResources().getString(R.string.notification_title_similar_photos)), description);
        content.actionText = context.getString(R.string.btn_notification_clean);
        content.iconResId = R.drawable.keep_img_notification_similar_photos_logo;
        content.smallIconResId = R.drawable.keep_ic_notification_similar_photos_small;
        content.feature = "similar_photos";
        return content;
    }

    @Override
    public void setLastRemindTime(long lastRemindTime) {
        SharedPreferences sp = appContext.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp == null ? null : sp.edit();
        if (editor != null) {
            editor.putLong("last_remind_similar_photos_time", lastRemindTime);
            editor.apply();
        }
    }

    @Override
    public boolean isRemindAllowed() {
        if (!super.isRemindAllowed()) {
            log.debug("Shouldn't remind because of min remind interval of the remind of SimilarPhotos.");
            return false;
        }

        //may not be in 5 min after first install
        if (System.currentTimeMillis() - AppUtils.getInstallTime(appContext) < 300000L) {
            log.debug("Shouldn't remind because it is in 1 day after first install.");
            return false;
        }

        //may not be in 1 day after last entered SimilarPhotos page
        long now = System.currentTimeMillis();
        SharedPreferences sp = appContext.getSharedPreferences("similar_photo", Context.MODE_PRIVATE);
        // The preferences file is "similar_photo", singular, unlike the feature tag, and it must
        // match wherever the entry time is written.
        long lastTime = sp == null ? 0 : sp.getLong("last_entered_similar_photos_time", 0);
        // Only a difference strictly between 0 and 86400000 blocks, so a missing time (0) or a
        // future time passes. Example: entered 2 h ago gives 7200000, which blocks.
        if (now - lastTime > 0 && now - lastTime < 86400000L) {
            log.debug("Shouldn't remind because of min clean interval of the last entered SimilarPhotos.");
            return false;
        }

        return true;
    }
}
