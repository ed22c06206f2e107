/*
 * Handles package events for the game booster. When an installed package carries the game flag, it
 * finds the package's launcher activities and stores each one through ZalmeNiaManager. It then
 * sets the reminder preference, posts a NewGameInstallEvent, and shows a notification. That
 * notification's large icon is the game icon with the booster logo drawn over it. When a package
 * is removed, its rows are deleted from the game_boost_app table. The update callback does
 * nothing, and all three callbacks return false.
 */
package evvator;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Html;
import android.text.TextUtils;

import com.alsato.security.antivirus.R;
import com.alsato.security.selmemex.model.GameApp;

import java.util.ArrayList;
import java.util.List;

import app.deeplink.NotificationHelper;
import app.deeplink.ReminderManager;

import appmonitor.PackageChangeMonitor;

import util.DataFormatter;

import bus.EventDispatcher;

import device.CollectionUtils2;

import gameevent.NewGameInstallEvent;

import logging.Logger2;

import notification.NotificationContent;

public final class GameInstallListener implements PackageChangeMonitor.Listener {
    public static final Logger2 LOG = Logger2.forClass(GameInstallListener.class);

    @Override
    public final boolean onAppInstalled(Context context, String packageName, boolean isRemapping) {
        LOG.info("==> onAppInstalled");

        // The manager is a process-wide singleton, so the table and PackageManager used here are
        // the same ones the rest of the booster reads.
        ZalmeNiaManager manager = ZalmeNiaManager.getInstance(context);
        // For a package without the game flag, nothing else happens, and the method only logs and
        // returns false.
        if (manager.isGame(packageName)) {
            LOG.info("Game is installed: " + packageName);
            // This can be null when the launcher query fails, and empty when the game has no
            // launcher activity; the isEmpty check covers both cases.
            List<GameApp> gameApps = fetchInstalledGames(manager, packageName);
            if (!CollectionUtils2.isEmpty(gameApps)) {
                for (GameApp app : gameApps) {
                    // Each launcher activity becomes its own row. Because fetchInstalledGames
                    // marks every entry selected, each row is stored with is_new set to 1.
                    manager.addBoostGame(app);
                }
            }

            //record game boost shortcut new mark
            SharedPreferences preferences = context.getSharedPreferences("game_booster",
                    Context.MODE_PRIVATE);
            // The should_remind_new_games flag in the game_booster preferences is set on every
            // game install, whether or not any rows were inserted.
            if (preferences != null) {
                SharedPreferences.Editor editor = preferences.edit();
                if (editor != null) {
                    editor.putBoolean("should_remind_new_games", true);
                    // apply() writes to disk asynchronously, so the flag is visible in memory at
                    // once, but it may not yet be persisted when the event below is handled.
                    editor.apply();
                }
            }

            // Posted after the inserts, which are synchronous, so a subscriber that reads the
            // table sees the new rows.
            EventDispatcher.getDefault().post(new NewGameInstallEvent());

            //show notification bar for game boost
            ReminderManager reminderManager = ReminderManager.getInstance(context);
            boolean empty = TextUtils.isEmpty(packageName);
            Logger2 reminderLog = ReminderManager.logger;
            // An empty package name skips the notification entirely, but the preference flag and
            // the event above have already been handled.
            if (empty) {
                reminderLog.info("game package name is empty");
            } else {
                Context appContext = reminderManager.context;
                NotificationContent content = new NotificationContent(Html.fromHtml(appContext.getResources()
                        .getString(R.string.notification_title_game_boost)),
                        appContext.getString(R.string.notification_desc_game_boost));
                content.buttonText = appContext.getString(com.tapjoy.sdk.R.string.ok);
                ZalmeNiaManager iconManager = ZalmeNiaManager.getInstance(appContext);
                Resources resources = iconManager.context.getResources();
                Bitmap bitmap = null;
                Bitmap icon = DataFormatter.toBitmap(iconManager.getAppIcon(packageName));
                // If the app icon cannot be turned into a bitmap, bitmap stays null and no
                // notification is shown.
                if (icon != null) {
                    // Draw the game booster logo over the bottom-right quarter of the app icon
                    bitmap = icon.copy(Bitmap.Config.ARGB_8888, true);
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    paint.setFilterBitmap(true);
                    paint.setDither(true);
                    Canvas canvas = new Canvas(bitmap);
                    Bitmap logoBitmap = BitmapFactory.decodeResource(resources, R.drawable.fg_zalmenia_shortcut_logo)
                            .copy(Bitmap.Config.ARGB_8888, true);
                    // The logo is scaled into the bottom-right quarter. For a 192x192 icon, the
                    // target rect is (144,144,192,192).
                    canvas.drawBitmap(logoBitmap, new Rect(0, 0, logoBitmap.getWidth(), logoBitmap.getHeight()),
                            new Rect((int) (width * 0.75), (int) (height * 0.75), width, height), paint);
                }
                if (bitmap == null) {
                    reminderLog.info("cannot create game boost notification when bitmap is null");
                } else {
                    content.largeIcon = bitmap;
                    content.smallIconResId = R.drawable.keep_ic_notification_game_assistant;
                    content.channelId = "game_assistant";
                    // The notification uses the fixed id 190111. Reminder 5 is sent only when
                    // showNotification reports success.
                    if (NotificationHelper.showNotification(190111, appContext, content)) {
                        ReminderManager.sendReminder(5);
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final boolean onAppUpdated(Context context, String packageName, boolean isRemapping) {
        return false;
    }

    @Override
    public final boolean onAppRemoved(Context context, String packageName, boolean isRemapping) {
        // Every row whose package_name equals the removed package is deleted, using a bound
        // argument. The comparison here is exact, while fetchInstalledGames compares names
        // ignoring case.
        ZalmeNiaManager.getInstance(context).dbHelper.openHelper.getReadableDatabase().delete("game_boost_app",
                "package_name=? ", new String[]{packageName});
        return false;
    }

    /**
     * find the game boost list which has the same package name with the installed game
     *
     * @param manager     game boost manager
     * @param packageName installed game package name
     * @return list
     */
    private List<GameApp> fetchInstalledGames(ZalmeNiaManager manager, String packageName) {
        // Only activities matching MAIN plus LAUNCHER are considered, so a game without a launcher
        // entry produces an empty list.
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> resolveInfos = null;
        try {
            resolveInfos = manager.packageManager.queryIntentActivities(intent, 0);
        } catch (Exception e) {
            ZalmeNiaManager.LOG.error("exception happens when queryIntentActivities", e);
        }
        // A failed query is logged and turned into a null result rather than an exception.
        if (resolveInfos == null) {
            return null;
        }
        List<GameApp> result = new ArrayList<>();
        for (ResolveInfo r : resolveInfos) {
            ActivityInfo activityInfo = r.activityInfo;
            String pkgName = activityInfo.packageName;
            // The match ignores case, and this app's own package is always excluded, even if it
            // were the one installed.
            if (!manager.context.getPackageName().equalsIgnoreCase(pkgName) && packageName.equalsIgnoreCase
                    (activityInfo.packageName)) {
                GameApp app = new GameApp(activityInfo.packageName, activityInfo.name);
                // selected=true is what addBoostGame turns into is_new=1.
                app.selected = true;
                result.add(app);
            }
        }
        return result;
    }
}
