package lib.app.core.junkclean.business;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import appmonitor.PackageChangeMonitor;

/**
 * Residual files after an uninstall: when an app is removed and its folders under Android/data or
 * Android/obb are still there, the package is added to "residual_packages" in the "junk_clean"
 * preferences, where the junk scan looks for residual junk.
 */
public class JunkCleanPackageChangeListener implements PackageChangeMonitor.Listener {

    @Override
    public boolean onAppInstalled(Context context, String packageName, boolean isReplacing) {
        return forget(context, packageName);
    }

    @Override
    public boolean onAppUpdated(Context context, String packageName, boolean isReplacing) {
        return false;
    }

    @Override
    public boolean onAppRemoved(Context context, String packageName, boolean isReplacing) {
        if (isReplacing) {
            return false;
        }
        File root = Environment.getExternalStorageDirectory();
        File data = new File(root, "Android/data/" + packageName);
        File obb = new File(root, "Android/obb/" + packageName);
        if (!data.exists() && !obb.exists()) {
            return false;
        }
        SharedPreferences prefs = context.getSharedPreferences("junk_clean", Context.MODE_PRIVATE);
        Set<String> packages = new HashSet<>(prefs.getStringSet("residual_packages", new HashSet<String>()));
        packages.add(packageName);
        prefs.edit().putStringSet("residual_packages", packages).apply();
        return true;
    }

    /** A package installed again leaves no residue to report. */
    public boolean forget(Context context, String packageName) {
        SharedPreferences prefs = context.getSharedPreferences("junk_clean", Context.MODE_PRIVATE);
        Set<String> packages = new HashSet<>(prefs.getStringSet("residual_packages", new HashSet<String>()));
        if (!packages.remove(packageName)) {
            return false;
        }
        prefs.edit().putStringSet("residual_packages", packages).apply();
        return true;
    }
}
