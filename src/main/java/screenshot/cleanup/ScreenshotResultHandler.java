/*
 * Consumer with three behaviours, picked by an int type and applied to a stored target. Type 0
 * takes a screenshot scan result. It records the scan time, then counts screenshots added after
 * the later of the last reminder and the install time. If any are found, it may post a reminder.
 * Type 1 takes the recycle-bin entries from a service and queues a ScreenshotFileTask of type 0 on
 * the cleaner's executor to delete them. Any other type treats the target as a map and the input
 * as an (entry, success) pair, keeping only successful entries by file name.
 */
package screenshot.cleanup;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.util.Consumer;
import androidx.core.util.Pair;

import app.deeplink.ReminderManager;
import app.notification.reminder.CalvoViaReminder;
import app.sessiontracking.SessionInitTask;
import app.utils.AppUtils;
import callbacks.RecycleResultConsumer;
import collections.ListUtils;
import com.alsato.security.calvovia.model.ScreenshotImage;
import com.alsato.security.calvovia.service.CleanScreenshotRecycleBinJobIntentService;
import device.CollectionUtils2;
import recyclebin.CleanFileEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ScreenshotResultHandler implements Consumer {

    /**
     * Selects the branch in accept; target is cast per branch, so it must match the type given.
     */
    public final int type;
    public final Object target;

    public ScreenshotResultHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void accept(Object result) {
        int type = this.type;
        Object target = this.target;

        switch (type) {
            case 0:
                final ScreenshotCleaner cleaner = (ScreenshotCleaner) target;
                List<ScreenshotImage> screenshotImages = (List<ScreenshotImage>) result;

                long now = System.currentTimeMillis();
                Context context = cleaner.context;
                SharedPreferences preferences =
                        context.getSharedPreferences("screenshot_cleaner",
                                Context.MODE_PRIVATE);
                if (preferences != null) {
                    SharedPreferences.Editor editor =
                            preferences.edit();
                    // The scan time is saved before filtering, so every scan updates it, even one
                    // that finds nothing new.
                    editor.putLong("last_scan_new_screenshot_time", now);
                    editor.apply();
                }

                preferences =
                        context.getSharedPreferences("notification_reminder",
                                Context.MODE_PRIVATE);
                // A missing preference gives 0, which the max below turns into the install time.
                long lastRemindNotificationTime =
                        preferences != null ? preferences.getLong("last_remind_screenshot_clean",
                                0L) :
                                0L;
                long installTime = AppUtils.getInstallTime(context);
                // The cutoff is the later of the two times, so screenshots taken before install or
                // before the last reminder are never counted.
                long lastTime = lastRemindNotificationTime > installTime ?
                        lastRemindNotificationTime : installTime;
                List<ScreenshotImage> unCleanedScreenshots = new ArrayList<>();
                if (CollectionUtils2.isNotEmpty(screenshotImages)) {
                    for (ScreenshotImage image : screenshotImages) {
                        // dateAdded is multiplied by 1000, so it is treated as seconds and
                        // compared in milliseconds. For example, with lastTime 5,000,000, a
                        // dateAdded of 5,001 becomes 5,001,000 and is kept, while 4,999 becomes
                        // 4,999,000 and is dropped.
                        if (image.getDateAdded() * 1000L > lastTime) {
                            unCleanedScreenshots.add(image);
                        }
                    }
                }

                if (!unCleanedScreenshots.isEmpty()) {
                    ReminderManager reminderManager = ReminderManager.getInstance(context);
                    int size = unCleanedScreenshots.size();
                    ReminderManager.logger.debug("==> sendCalvoViaNotificationIfNeeded ");
                    Context reminderContext = reminderManager.context;
                    NotificationManager notificationManager =
                            (NotificationManager) reminderContext.getApplicationContext()
                                    .getSystemService("notification");
                    // The earlier notification with id 230407 is cancelled before a new reminder
                    // is considered, even if none is sent afterwards.
                    if (notificationManager != null) {
                        notificationManager.cancel(230407);
                    }
                    CalvoViaReminder reminder = new CalvoViaReminder(reminderContext, size);
                    // The && short-circuits, so remindIfNeeded is called only when isRemindAllowed
                    // returns true.
                    if (reminder.isRemindAllowed() && reminder.remindIfNeeded()) {
                        ReminderManager.sendReminder(19);
                    }
                }
                break;
            case 1:
                CleanScreenshotRecycleBinJobIntentService service =
                        (CleanScreenshotRecycleBinJobIntentService) (Object) target;
                List<CleanFileEntry> jobs =
                        (List<CleanFileEntry>) result;

                // An empty or missing list queues nothing.
                if (!ListUtils.isEmpty(jobs)) {
                    ScreenshotCleaner screenshotCleaner = service.cleaner;
                    RecycleResultConsumer resultConsumer = new RecycleResultConsumer();
                    SessionInitTask onDone = new SessionInitTask(2);
                    ScreenshotFileTask task =
                            new ScreenshotFileTask(screenshotCleaner, jobs, resultConsumer, onDone, 0);
                    screenshotCleaner.executor.execute(task);
                }
                break;
            default:
                Map<String, CleanFileEntry> resultMap =
                        (Map<String, CleanFileEntry>) target;
                Pair<CleanFileEntry, Boolean> pair =
                        (Pair<CleanFileEntry, Boolean>) result;

                // Failed entries are skipped. A second success with the same fileName replaces the
                // earlier entry in the map.
                if (pair.second) {
                    resultMap.put(pair.first.fileName, pair.first);
                }
                break;
        }
    }
}
