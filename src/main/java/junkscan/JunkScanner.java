package junkscan;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Walks the storage roots it is given and sizes four kinds of junk: app caches
 * (Android/data/PKG/cache), residual folders of apps no longer installed (Android/data/PKG,
 * Android/obb/PKG), APK files, and ad caches (folders named in {@link #AD_FOLDER_NAMES}).
 */
public final class JunkScanner {
    /** Folder names that only hold downloaded ads. */
    public static final String[] AD_FOLDER_NAMES = {".adcache", "adcache", ".ads", "ad_cache", ".admob", "splash_ad", "ad_download"};
    public static final int MAX_DEPTH = 8;

    /** Told about each find and the folder being looked at. */
    public interface Listener {
        void onProgress(String currentPath, JunkItem found);

        boolean isCanceled();
    }

    private final Context context;

    public JunkScanner(Context context) {
        Context app = context.getApplicationContext();
        this.context = app == null ? context : app;
    }

    public static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0L;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        Deque<File> stack = new ArrayDeque<>();
        stack.push(file);
        while (!stack.isEmpty()) {
            File f = stack.pop();
            File[] children = f.listFiles();
            if (children == null) {
                continue;
            }
            for (File c : children) {
                if (c.isDirectory()) {
                    stack.push(c);
                } else {
                    total += c.length();
                }
            }
        }
        return total;
    }

    /** Deletes a file or a whole folder; returns the bytes freed. */
    public static long delete(File file) {
        if (file == null || !file.exists()) {
            return 0L;
        }
        long freed = 0;
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File c : children) {
                    freed += delete(c);
                }
            }
            file.delete();
            return freed;
        }
        long length = file.length();
        return file.delete() ? length : 0L;
    }

    private boolean isInstalled(String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public List<JunkItem> scan(List<File> roots, Listener listener) {
        List<JunkItem> items = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (File root : roots) {
            if (root == null || !root.isDirectory()) {
                continue;
            }
            scanAppFolders(new File(root, "Android/data"), true, items, seen, listener);
            scanAppFolders(new File(root, "Android/obb"), false, items, seen, listener);
            walk(root, 0, items, seen, listener);
        }
        return items;
    }

    private void add(JunkItem item, List<JunkItem> items, Set<String> seen, Listener listener) {
        if (item.size <= 0 || !seen.add(item.file.getAbsolutePath())) {
            return;
        }
        items.add(item);
        if (listener != null) {
            listener.onProgress(item.file.getAbsolutePath(), item);
        }
    }

    private void scanAppFolders(File base, boolean withCache, List<JunkItem> items, Set<String> seen, Listener listener) {
        File[] apps = base.listFiles();
        if (apps == null) {
            return;
        }
        for (File appDir : apps) {
            if (listener != null && listener.isCanceled()) {
                return;
            }
            if (!appDir.isDirectory()) {
                continue;
            }
            String pkg = appDir.getName();
            if (pkg.equals(context.getPackageName())) {
                continue;
            }
            if (!isInstalled(pkg)) {
                add(new JunkItem(JunkItem.TYPE_RESIDUAL, appDir, sizeOf(appDir), pkg), items, seen, listener);
            } else if (withCache) {
                File cache = new File(appDir, "cache");
                add(new JunkItem(JunkItem.TYPE_CACHE, cache, sizeOf(cache), pkg), items, seen, listener);
            }
        }
    }

    private void walk(File dir, int depth, List<JunkItem> items, Set<String> seen, Listener listener) {
        if (depth > MAX_DEPTH || (listener != null && listener.isCanceled())) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        if (listener != null) {
            listener.onProgress(dir.getAbsolutePath(), null);
        }
        for (File child : children) {
            String name = child.getName().toLowerCase(Locale.US);
            if (child.isDirectory()) {
                if (name.equals("android") && depth == 0) {
                    continue;
                }
                boolean ad = false;
                for (String adName : AD_FOLDER_NAMES) {
                    if (name.equals(adName)) {
                        ad = true;
                        break;
                    }
                }
                if (ad) {
                    add(new JunkItem(JunkItem.TYPE_AD, child, sizeOf(child), null), items, seen, listener);
                } else {
                    walk(child, depth + 1, items, seen, listener);
                }
            } else if (name.endsWith(".apk")) {
                android.content.pm.PackageInfo info = context.getPackageManager().getPackageArchiveInfo(child.getAbsolutePath(), 0);
                add(new JunkItem(JunkItem.TYPE_APK, child, child.length(), info == null ? null : info.packageName), items, seen, listener);
            }
        }
    }
}
