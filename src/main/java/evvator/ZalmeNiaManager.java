/*
 * Lazily created singleton that holds the context, PackageManager and GameBoostDao shared by the
 * booster. It decides whether a package is a game from its ApplicationInfo flags. It inserts
 * boosted games into the game_boost_app table and loads them back newest first, deleting rows
 * whose package is no longer installed. It also composes a shortcut bitmap: up to four game icons
 * in a 2x2 grid over a background, with the logo on top.
 */
package evvator;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.alsato.security.antivirus.R;
import com.alsato.security.selmemex.model.GameApp;

import java.util.ArrayList;
import java.util.List;

import util.DataFormatter;

import device.CollectionUtils2;

import dao.GameBoostDao;

import logging.CrashReporter;
import logging.Logger2;

/**
 * 负责管理当前游戏加速应用
 */
public final class ZalmeNiaManager {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    @SuppressLint("StaticFieldLeak")
    public static volatile ZalmeNiaManager instance;
    public static final Logger2 LOG = Logger2.forClass(ZalmeNiaManager.class);
    public final Context context;
    public final PackageManager packageManager;
    public final GameBoostDao dbHelper;

    public ZalmeNiaManager(Context context) {
        this.context = context;
        this.packageManager = context.getPackageManager();
        // The DAO is created with version 1; all table access in this class goes through its
        // openHelper.
        this.dbHelper = new GameBoostDao(context, 1);
    }

    /**
     * The first caller's context is kept for the life of the process; contexts passed on later
     * calls are ignored.
     */
    public static ZalmeNiaManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ZalmeNiaManager.class) {
                if (instance == null) {
                    instance = new ZalmeNiaManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 根据传递的icon创建桌面快捷方式图标
     *
     * @param gameAppList the game app list
     * @return bitmap
     */
    public final Bitmap createShortcutBitmap(List<GameApp> gameAppList) {

        // Each grid cell spans 6/16 of the side, starting at 1/16 or 9/16. For a 160x160
        // background, the cells are (10,10,70,70), (90,10,150,70), (10,90,70,150) and
        // (90,90,150,150), and the logo goes in (120,120,160,160). Games beyond the fourth are
        // ignored.
        Resources resources = context.getResources();
        Bitmap bitmap = BitmapFactory.decodeResource(resources, R.drawable.bg_zalmenia_shortcut).copy
            (Bitmap.Config.ARGB_8888, true);
        if (bitmap == null) {
            return null;
        }
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setFilterBitmap(true);
        paint.setDither(true);

        Canvas canvas = new Canvas(bitmap);

        // A null or empty list returns null, even though the background has already been decoded.
        if (CollectionUtils2.isEmpty(gameAppList)) {
            return null;
        }

        if (gameAppList.size() >= 1) {
            // An icon that cannot be resolved leaves its cell showing the background; the other
            // cells are still drawn.
            Drawable drawable = getAppIcon(gameAppList.get(0).packageName);
            Bitmap icon = DataFormatter.toBitmap(drawable);
            if (icon != null) {
                Rect src = new Rect(0, 0, icon.getWidth(), icon.getHeight());
                Rect dest = new Rect((int) (bitmapWidth * 0.0625), (int) (bitmapHeight * 0.0625), (int) (bitmapWidth *
                    0.4375), (int) (bitmapHeight * 0.4375));
                canvas.drawBitmap(icon, src, dest, paint);
            }
        }

        if (gameAppList.size() >= 2) {
            Drawable drawable = getAppIcon(gameAppList.get(1).packageName);
            Bitmap icon = DataFormatter.toBitmap(drawable);
            if (icon != null) {
                Rect src = new Rect(0, 0, icon.getWidth(), icon.getHeight());
                Rect dest = new Rect((int) (bitmapWidth * 0.5625), (int) (bitmapHeight * 0.0625), (int) (bitmapWidth *
                    0.9375), (int) (bitmapHeight * 0.4375));
                canvas.drawBitmap(icon, src, dest, paint);
            }
        }

        if (gameAppList.size() >= 3) {

            Drawable drawable = getAppIcon(gameAppList.get(2).packageName);
            Bitmap icon = DataFormatter.toBitmap(drawable);
            if (icon != null) {
                Rect src = new Rect(0, 0, icon.getWidth(), icon.getHeight());
                Rect dest = new Rect((int) (bitmapWidth * 0.0625), (int) (bitmapHeight * 0.5625), (int) (bitmapWidth *
                    0.4375), (int) (bitmapHeight * 0.9375));
                canvas.drawBitmap(icon, src, dest, paint);
            }
        }

        if (gameAppList.size() >= 4) {

            Drawable drawable = getAppIcon(gameAppList.get(3).packageName);
            Bitmap icon = DataFormatter.toBitmap(drawable);
            if (icon != null) {
                Rect src = new Rect(0, 0, icon.getWidth(), icon.getHeight());
                Rect dest = new Rect((int) (bitmapWidth * 0.5625), (int) (bitmapHeight * 0.5625), (int) (bitmapWidth *
                    0.9375), (int) (bitmapHeight * 0.9375));
                canvas.drawBitmap(icon, src, dest, paint);
            }
        }

        // The logo is drawn last so it sits above the icons. With the numbers above, it overlaps
        // the fourth cell's bottom-right corner.
        Bitmap logoBitmap = BitmapFactory.decodeResource(resources, R.drawable.fg_zalmenia_shortcut_logo);
        Rect src = new Rect(0, 0, logoBitmap.getWidth(), logoBitmap.getHeight());
        Rect dest = new Rect((int) (bitmapWidth * 0.75), (int) (bitmapHeight * 0.75), bitmapWidth, bitmapHeight);
        canvas.drawBitmap(logoBitmap, src, dest, paint);

        return bitmap;
    }

    /**
     * Returns null when the package is not installed; the lookup failure is printed rather than
     * thrown.
     */
    public final Drawable getAppIcon(String pkgName) {
        try {
            return packageManager.getApplicationIcon(pkgName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public final boolean isGame(String packageName) {
        LOG.info("check if pkg is game: " + packageName);
        try {
            ApplicationInfo info = packageManager.getApplicationInfo(packageName, 0);
            // FLAG_IS_GAME is set by the system from the app's manifest. Any exception, including
            // an unknown package, falls through to false.
            if ((info.flags & ApplicationInfo.FLAG_IS_GAME) == ApplicationInfo.FLAG_IS_GAME) {
                LOG.info(packageName + " is a game");
                return true;
            }
        } catch (Exception e) {
            LOG.error(null, e);
        }
        LOG.info(packageName + " is not a game");
        return false;
    }

    /**
     * Success means the insert returned a row id other than -1. The timestamp in milliseconds
     * drives the newest-first order in getBoostGames.
     */
    public final boolean addBoostGame(GameApp gameApp) {
        boolean result = false;
        SQLiteDatabase db = dbHelper.openHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("package_name", gameApp.packageName);
        values.put("activity_name", gameApp.activityName);
        values.put("timestamp", System.currentTimeMillis());
        if (gameApp.selected) {
            values.put("is_new", 1);
        } else {
            values.put("is_new", 0);
        }
        long id = db.insert("game_boost_app", null, values);
        if (id != -1) {
            result = true;
        }
        LOG.info("==> addBoostGame " + result);
        return result;
    }

    /**
     * Returns a raw ArrayList of GameApp, ordered by timestamp descending. The selected field is
     * restored from is_new equal to 1.
     */
    public final ArrayList getBoostGames() {
        ArrayList<GameApp> gameAppList = new ArrayList<>();
        Cursor cursor = dbHelper.openHelper.getReadableDatabase().query("game_boost_app",
            null, null, null, null,null, "timestamp DESC");
        // Column indices are looked up once, before iterating, and reused for every row.
        int indexPkgName = cursor.getColumnIndex("package_name");
        int indexActName = cursor.getColumnIndex("activity_name");
        int indexIsNew = cursor.getColumnIndex("is_new");
        try {
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String packageName = cursor.getString(indexPkgName);
                    try {
                        // Rows for packages that are no longer installed are pruned here, while
                        // the cursor is still open, so each load also cleans the table.
                        boolean isInstalled = DataFormatter.isPackageInstalled(context, packageName);
                        if (isInstalled) {
                            GameApp gameApp = new GameApp(cursor.getString(indexPkgName), cursor.getString(indexActName));
                            gameApp.selected = cursor.getInt(indexIsNew) == 1;
                            gameAppList.add(gameApp);
                        } else {
                            dbHelper.openHelper.getReadableDatabase().delete("game_boost_app",
                                "package_name=? ", new String[]{packageName});
                        }
                    } catch (Exception ex) {
                        // A failure on one row is reported, and that row is skipped; the loop
                        // continues with the next row.
                        CrashReporter.getInstance().logException(ex);
                    }
                } while (cursor != null && cursor.moveToNext());
            }
        } finally {
            // The finally block closes the cursor even if iteration throws.
            if (cursor != null) {
                cursor.close();
            }
        }
        LOG.info("load " + gameAppList.size() + " games");
        return gameAppList;
    }
}
