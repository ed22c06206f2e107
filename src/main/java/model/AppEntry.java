package model;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * An installed app named by its package; its label is read from the package manager on demand
 * (loadLabel / load / loadDisplayName). Two entries are equal when their packages are.
 */
public class AppEntry implements AppPackageModel {
    public final String packageName;
    public String label;
    public String displayName;
    public String appName;

    public AppEntry(String packageName) {
        this.packageName = packageName;
    }

    /** Reads the app label once; the package name stands in when the app is not installed. */
    public final void loadLabel(Context context) {
        if (label != null) {
            return;
        }
        String name = null;
        if (context != null) {
            PackageManager pm = context.getPackageManager();
            try {
                ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
                name = String.valueOf(pm.getApplicationLabel(info));
            } catch (PackageManager.NameNotFoundException e) {
                name = null;
            }
        }
        label = name != null ? name : packageName;
        displayName = label;
        appName = name;
    }

    public final void load(Context context) {
        loadLabel(context);
    }

    public final void loadDisplayName(Context context) {
        loadLabel(context);
    }

    @Override
    public String getPackageName() {
        return packageName;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(packageName.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AppEntry && packageName.equals(((AppEntry) o).packageName);
    }

    @Override
    public int hashCode() {
        return packageName.hashCode();
    }
}
