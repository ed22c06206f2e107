package utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Window;

import java.io.File;

import logging.Logger2;
import util.DataFormatter;

/**
 * Android helpers: app names, screen size, status bar colour, network state, opening a file.
 */
public final class AndroidUtils {
    public static final Logger2 LOG = Logger2.create(AndroidUtils.class);

    private AndroidUtils() {
    }

    public static String getAppName(Context context, String packageName) {
        return DataFormatter.getAppName(context, packageName);
    }

    public static Point getScreenSize(Context context) {
        return DataFormatter.getScreenSize(context);
    }

    public static void setStatusBarColor(Window window, int color) {
        DataFormatter.setStatusBarColor(window, color);
    }

    public static boolean isNetworkAvailable(Context context) {
        return device.AppUtils.isNetworkAvailable(context);
    }

    /**
     * Opens the file at path with an app that handles mimeType (any type when empty); false when
     * the file is missing or no app can open it.
     */
    public static boolean openFile(Activity activity, String path, String mimeType) {
        if (activity == null || TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        if (!file.exists()) {
            return false;
        }
        try {
            Uri uri = DataFormatter.getFileUri(activity, file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, TextUtils.isEmpty(mimeType) ? "*/*" : mimeType);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | IllegalArgumentException e) {
            LOG.error("Fail to open file " + path, e);
            return false;
        }
    }
}
