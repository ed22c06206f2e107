/*
 * Records each new clipboard text and, when the user allows it, posts a heads-up notification that
 * opens the clipboard manager feature. onPrimaryClipChanged reads the text through the owning
 * ClipboardMonitor, wraps it in a ClipContent stamped with the current time and passes it to the
 * monitor's clipHistory. It then checks the "clipboard_manager" preferences for the notification
 * switch and the "notification_reminder" preferences for the last reminder time, so at most one
 * notification appears per minute. The notification's layouts come from ClipboardViewFactory, and
 * ReminderManager supplies the context and channel importance.
 */
package app.clipboard;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.browser.trusted.ChannelCreationMarker;
import androidx.core.app.NotificationCompat;
import androidx.core.view.ClipboardChannel;

import com.alsato.security.antivirus.R;
import com.alsato.security.clipboardmanager.model.ClipContent;
import com.alsato.security.main.ui.activity.LandingActivity;

import app.utils.AppUtils;

import app.deeplink.ClipboardViewFactory;
import app.deeplink.ReminderManager;

import logging.Logger2;

public final class ClipChangeListener implements ClipboardManager.OnPrimaryClipChangedListener {
    private final ClipboardMonitor monitor;

    public ClipChangeListener(ClipboardMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public final void onPrimaryClipChanged() {
        // The logger is the static one on ClipboardMonitor, so both classes write under the same
        // logging tag.
        final Logger2 logger = ClipboardMonitor.logger;
        logger.info("==> onPrimaryClipChanged");

        ClipboardMonitor owner = this.monitor;
        // getClipText returns null when the primary clip is missing, has no items or holds no text
        // in its first item; TextUtils.isEmpty treats null and "" alike, so those changes are
        // ignored completely.
        String clipText = owner.getClipText();
        if (!TextUtils.isEmpty(clipText)) {
            logger.info("new primaryClipText: " + clipText);

            // The timestamp is taken when the change is noticed, not when the text was copied.
            ClipContent newClip = new ClipContent(System.currentTimeMillis(), clipText);
            owner.clipHistory.a(newClip);

            Context context = owner.appContext;
            SharedPreferences sharedPreferences = context.getSharedPreferences("clipboard_manager", 0);
            // If the preferences object is null or the key was never written, notifications count
            // as enabled.
            boolean notificationEnabled = sharedPreferences == null ? true : sharedPreferences.getBoolean("clipboard_change_notification_enabled", true);

            if (notificationEnabled) {
                ReminderManager manager = ReminderManager.getInstance(context);

                long now = System.currentTimeMillis();
                Context ctx = manager.context;
                SharedPreferences sp = ctx.getSharedPreferences("notification_reminder", 0);
                // A missing preferences file or key gives 0, so the first clip change after
                // install always passes the throttle check below.
                long lastRemindTime = sp == null ? 0L : sp.getLong("last_remind_clipboard_time", 0L);

                // Throttle of one minute: with lastRemindTime 1,000,000 and now 1,030,000 the gap
                // is 30,000 ms and nothing is posted, while now 1,061,000 gives 61,000 ms and
                // posts. now < lastRemindTime covers a clock set backwards, which would otherwise
                // block reminders until the clock caught up.
                if (now < lastRemindTime || now - lastRemindTime > 60000L) {

                    // Notification channels exist only from API 26. Creating a channel that
                    // already exists does not reset settings the user has changed, so doing it on
                    // every reminder is harmless.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        NotificationManager notificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
                        if (notificationManager != null) {
                            ChannelCreationMarker.mark();
                            notificationManager.createNotificationChannel(ClipboardChannel.create(ctx.getString(R.string.title_clipboard_manager),
                                    manager.getChannelImportance()));
                        }
                    }

                    Intent intent = new Intent(ctx, LandingActivity.class);
                    intent.setAction("jump_feature");
                    intent.putExtra("from_ui", "Notification");
                    intent.putExtra("to_feature", "clipboard_manager");
                    // With FLAG_UPDATE_CURRENT and the fixed request code 201, an existing
                    // PendingIntent for this intent gets the new extras instead of a second one
                    // being created. FLAG_IMMUTABLE keeps receivers from changing it.
                    PendingIntent contentIntent = PendingIntent.getActivity(ctx, 201, intent,
                            PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

                    NotificationCompat.Builder builder = new NotificationCompat.Builder(ctx, "clip_board");

                    ClipboardViewFactory factory = new ClipboardViewFactory(manager);
                    // The collapsed and expanded layouts are built by the same factory, so both
                    // show the same reminder content.
                    RemoteViews simpleView = (RemoteViews) factory.apply(R.layout.keep_notification_reminder);
                    RemoteViews expandedView = (RemoteViews) factory.apply(R.layout.keep_notification_reminder_expanded);

                    // VISIBILITY_SECRET hides the notification on a secure lock screen, and
                    // setAutoCancel dismisses it once the user taps it.
                    builder.setCustomContentView(simpleView)
                            .setCustomBigContentView(expandedView)
                            .setSmallIcon(R.drawable.keep_ic_notification_clipboard_small)
                            .setContentIntent(contentIntent)
                            .setAutoCancel(true)
                            .setPriority(NotificationCompat.PRIORITY_MAX)
                            .setVisibility(NotificationCompat.VISIBILITY_SECRET)
                            .setWhen(System.currentTimeMillis());

                    // The custom heads-up view is set only when AppUtils' device check passes;
                    // other devices use the system's default heads-up view.
                    if (AppUtils.isSamsungDevice()) {
                        builder.setCustomHeadsUpContentView(simpleView);
                    }

                    NotificationManager notificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
                    if (notificationManager != null) {
                        // Each reminder uses the same notification id, so a new one replaces the
                        // previous one instead of stacking.
                        notificationManager.notify(190509, builder.build());

                        SharedPreferences sp2 = ctx.getSharedPreferences("notification_reminder", 0);
                        SharedPreferences.Editor editor = sp2 == null ? null : sp2.edit();
                        if (editor != null) {
                            // The reminder time is saved only after notify has run. If the
                            // NotificationManager is null, nothing is stored and the next clip
                            // change tries again.
                            editor.putLong("last_remind_clipboard_time", now);
                            editor.apply();
                        }
                        ReminderManager.sendReminder(7);
                    }
                }
            }
        }
    }
}
