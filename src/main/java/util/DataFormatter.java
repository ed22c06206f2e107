package util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.FileProvider;

import java.io.File;
import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

import format.FileSizeFormatter;
import logging.Logger2;

/**
 * Android helpers used across the screens: app names and install checks, screen size and window
 * colours, byte and date formatting, bitmaps from drawables, the device region.
 */
public final class DataFormatter {
    public static final Logger2 LOG = Logger2.create(DataFormatter.class);
    public static final Logger2 logger = LOG;

    private DataFormatter() {
    }

    /** Basic facts of an APK file. */
    public static final class ApkInfo {
        public String name;
        public String label;
        public String packageName;
        public String versionName;
        public long versionCode;
    }

    // ---- packages

    public static boolean isPackageInstalled(Context context, String packageName) {
        return PackageUtils.isAppInstalled(context, packageName);
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        return isPackageInstalled(context, packageName);
    }

    /** The label of an installed app, or null when it is not installed. */
    public static String getAppLabel(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return null;
        }
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            CharSequence label = pm.getApplicationLabel(info);
            return label == null ? null : label.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The label of an installed app, or the package name when it has none. */
    public static String getAppName(Context context, String packageName) {
        String label = getAppLabel(context, packageName);
        return TextUtils.isEmpty(label) ? packageName : label;
    }

    /** Reads the package, label and version of an APK file; null when it cannot be parsed. */
    public static ApkInfo getApkInfo(PackageManager packageManager, File file) {
        if (packageManager == null || file == null || !file.exists()) {
            return null;
        }
        String path = file.getAbsolutePath();
        PackageInfo packageInfo = packageManager.getPackageArchiveInfo(path, 0);
        if (packageInfo == null) {
            return null;
        }
        ApkInfo info = new ApkInfo();
        info.packageName = packageInfo.packageName;
        info.versionName = packageInfo.versionName;
        info.versionCode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? packageInfo.getLongVersionCode() : packageInfo.versionCode;
        ApplicationInfo appInfo = packageInfo.applicationInfo;
        if (appInfo != null) {
            appInfo.sourceDir = path;
            appInfo.publicSourceDir = path;
            CharSequence label = appInfo.loadLabel(packageManager);
            info.label = label == null ? null : label.toString();
        }
        if (TextUtils.isEmpty(info.label)) {
            info.label = info.packageName;
        }
        info.name = info.label;
        return info;
    }

    /** A content Uri for sharing file, through the app's FileProvider ("<package>.fileprovider"). */
    public static Uri getFileUri(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    /**
     * True when the app can read Android/data (always before API 30; from API 30 only through the
     * persisted document-tree grant of Android/data, which all-files access does not give).
     */
    public static boolean hasAndroidDataAccess(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return true;
        }
        return emptyfolderscan.FileFinder.hasAndroidDataAccess(context);
    }

    // ---- screen and window

    public static boolean isRtl(Context context) {
        return context != null && context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /** The full size of the default display in pixels. */
    public static Point getScreenSize(Context context) {
        Point size = new Point();
        WindowManager wm = context == null ? null : (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getRealSize(size);
        } else {
            DisplayMetrics metrics = android.content.res.Resources.getSystem().getDisplayMetrics();
            size.set(metrics.widthPixels, metrics.heightPixels);
        }
        return size;
    }

    public static int getStatusBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static void setStatusBarColor(Window window, int color) {
        if (window == null) {
            return;
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    public static void setNavigationBarColor(Window window, int color) {
        if (window == null) {
            return;
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setNavigationBarColor(color);
    }

    /** Paints the status bar and the window background with color. */
    public static void applyWindowColor(Window window, int color) {
        if (window == null) {
            return;
        }
        setStatusBarColor(window, color);
        window.getDecorView().setBackgroundColor(color);
    }

    /** Applies a screen's window style, its status bar colour. */
    public static void applyWindowStyle(Window window, int statusBarColor) {
        setStatusBarColor(window, statusBarColor);
    }

    public static void setFullScreen(Activity activity, boolean fullScreen) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (fullScreen) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /** Shows or hides the status and navigation bars of activity. */
    public static void setSystemUiVisible(Activity activity, boolean visible) {
        if (activity == null) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int hideFlags = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(visible ? flags & ~hideFlags : flags | hideFlags);
    }

    // ---- process state

    /** True when this process has a visible (foreground or visible) importance; fallback when unknown. */
    public static boolean checkVisible(boolean fallback) {
        try {
            ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(info);
            return info.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /** True when this process runs restricted (an isolated process); fallback before API 28. */
    public static boolean isRestricted(boolean fallback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Process.isIsolated();
        }
        return fallback;
    }

    // ---- formatting

    /** Bytes with one decimal ("1.5 MB"). */
    public static String formatSize(long bytes) {
        return FileSizeFormatter.format(1, bytes);
    }

    public static String formatBytes(long bytes) {
        return FileSizeFormatter.format(1, bytes);
    }

    /** The short date of timestamp in the default locale ("3/14/24"). */
    public static String formatDate(long timestamp) {
        return DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault()).format(new Date(timestamp));
    }

    // ---- bitmaps and region

    /** The drawable drawn into a new ARGB bitmap (the bitmap itself for a BitmapDrawable). */
    public static Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /** The device region (upper-case country code): the SIM's, else the network's, else the locale's. */
    public static String getRegion(Context context) {
        String region = null;
        if (context != null) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                region = tm.getSimCountryIso();
                if (TextUtils.isEmpty(region)) {
                    region = tm.getNetworkCountryIso();
                }
            }
        }
        if (TextUtils.isEmpty(region)) {
            Configuration config = context == null ? null : context.getResources().getConfiguration();
            Locale locale = config != null && !config.getLocales().isEmpty() ? config.getLocales().get(0) : Locale.getDefault();
            region = locale.getCountry();
        }
        return region == null ? "" : region.toUpperCase(Locale.US);
    }
}
