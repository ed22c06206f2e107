package scanengine;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alsato.security.common.avengine.model.ScanResult;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import hashutils.HashUtils;

/**
 * Walks the given folders and checks every file (up to {@link #MAX_FILE_SIZE}) against the file
 * digests in the pattern data. Threats are reported as they are found; otherwise a result is
 * reported each time the progress percentage moves.
 */
public final class FileScanner {
    public static final long MAX_FILE_SIZE = 64L * 1024 * 1024;
    public static final int MAX_FILES = 50000;

    public final ScanEngine engine;

    FileScanner(ScanEngine engine) {
        this.engine = engine;
    }

    public void scanPaths(List<String> paths, scancallback.ScanCallback callback) {
        List<File> files = collectFiles(paths, callback);
        int total = files.size();
        int lastProgress = -1;
        for (int i = 0; i < total; i++) {
            if (callback.isCanceled()) {
                return;
            }
            File file = files.get(i);
            String hash = HashUtils.sha256(file);
            VirusPattern pattern = engine.patternStore.findByFileHash(hash);
            int progress = (i + 1) * 100 / total;
            if (pattern != null) {
                ScanResult result = engine.threatResult(packageNameOf(file), hash, pattern);
                result.filePath = file.getAbsolutePath();
                callback.onScanProgress(result, progress);
                lastProgress = progress;
            } else if (progress != lastProgress) {
                ScanResult result = ScanEngine.safeResult(packageNameOf(file), hash);
                result.filePath = file.getAbsolutePath();
                callback.onScanProgress(result, progress);
                lastProgress = progress;
            }
        }
        if (total == 0) {
            callback.onScanProgress(null, 100);
        }
        ScanEngine.awaitMainThread();
    }

    /** The package name inside an APK file, or the file path for other files. */
    private String packageNameOf(File file) {
        if (file.getName().toLowerCase().endsWith(".apk")) {
            PackageInfo info = engine.context.getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
            if (info != null) {
                return info.packageName;
            }
        }
        return file.getAbsolutePath();
    }

    static List<File> collectFiles(List<String> paths, scancallback.ScanCallback callback) {
        List<File> files = new ArrayList<>();
        Deque<File> stack = new ArrayDeque<>();
        for (String path : paths) {
            if (path != null) {
                stack.push(new File(path));
            }
        }
        while (!stack.isEmpty() && files.size() < MAX_FILES) {
            if (callback.isCanceled()) {
                break;
            }
            File f = stack.pop();
            if (f.isDirectory()) {
                File[] children = f.listFiles();
                if (children != null) {
                    for (File c : children) {
                        stack.push(c);
                    }
                }
            } else if (f.isFile() && f.length() > 0 && f.length() <= MAX_FILE_SIZE) {
                files.add(f);
            }
        }
        return files;
    }
}
