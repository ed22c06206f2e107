package app.duplicates;

import android.os.Environment;

import com.alsato.security.elvifen.model.FileInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import filetype.AppFilterConstants;
import logging.Logger2;
import model.DuplicateGroup;

/**
 * Finds files with identical content below a root folder (the external storage by default):
 * files are bucketed by size, then by the MD5 of their first 4 KB, then by the MD5 of the whole
 * content; every bucket left with two or more files is a duplicate group. Hidden folders and
 * Android/data, Android/obb are skipped, as are empty files.
 */
public final class DuplicateFilesFinder {
    public static final Logger2 LOG = Logger2.create(DuplicateFilesFinder.class);
    public static final int HEAD_SIZE = 4096;
    /** Hears the number of files looked at. */
    public interface ProgressListener {
        void onProgress(int scannedCount);
    }

    public interface CancelSignal {
        boolean isCancelled();
    }

    public final ProgressListener progressListener;
    public final CancelSignal cancelSignal;
    public int scannedCount;

    public DuplicateFilesFinder(ProgressListener progressListener, CancelSignal cancelSignal) {
        this.progressListener = progressListener;
        this.cancelSignal = cancelSignal;
    }

    public List<DuplicateGroup> find() {
        return find(Environment.getExternalStorageDirectory());
    }

    public List<DuplicateGroup> find(File root) {
        Map<Long, List<File>> bySize = new HashMap<>();
        collect(root, root, bySize);
        List<DuplicateGroup> groups = new ArrayList<>();
        long nextId = 1;
        for (List<File> sameSize : bySize.values()) {
            if (sameSize.size() < 2 || cancelled()) {
                continue;
            }
            for (List<File> sameHead : splitByHash(sameSize, true)) {
                for (List<File> sameContent : splitByHash(sameHead, false)) {
                    List<FileInfo> infos = new ArrayList<>();
                    for (File file : sameContent) {
                        infos.add(toFileInfo(file));
                    }
                    // Oldest copy first: it is the one kept by "select all but the first".
                    Collections.sort(infos, (a, b) -> Long.compare(a.lastModified, b.lastModified));
                    String hash = md5(sameContent.get(0), false);
                    groups.add(new DuplicateGroup(nextId++, hash, infos));
                }
            }
        }
        // Biggest waste first.
        Collections.sort(groups, (a, b) -> Long.compare(b.getWastedSize(), a.getWastedSize()));
        return groups;
    }

    private boolean cancelled() {
        return cancelSignal != null && cancelSignal.isCancelled();
    }

    private void collect(File root, File dir, Map<Long, List<File>> bySize) {
        if (cancelled()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.getName().startsWith(".")) {
                continue;
            }
            if (child.isDirectory()) {
                if (isAndroidPrivate(root, child)) {
                    continue;
                }
                collect(root, child, bySize);
            } else if (child.isFile()) {
                long size = child.length();
                scannedCount++;
                if (progressListener != null && scannedCount % 50 == 0) {
                    progressListener.onProgress(scannedCount);
                }
                if (size <= 0) {
                    continue;
                }
                List<File> list = bySize.get(size);
                if (list == null) {
                    list = new ArrayList<>();
                    bySize.put(size, list);
                }
                list.add(child);
            }
        }
    }

    private static boolean isAndroidPrivate(File root, File dir) {
        File parent = dir.getParentFile();
        return parent != null && "Android".equals(parent.getName()) && root.equals(parent.getParentFile())
                && ("data".equals(dir.getName()) || "obb".equals(dir.getName()));
    }

    private List<List<File>> splitByHash(List<File> files, boolean headOnly) {
        Map<String, List<File>> byHash = new HashMap<>();
        for (File file : files) {
            if (cancelled()) {
                break;
            }
            String hash = md5(file, headOnly);
            if (hash == null) {
                continue;
            }
            List<File> list = byHash.get(hash);
            if (list == null) {
                list = new ArrayList<>();
                byHash.put(hash, list);
            }
            list.add(file);
        }
        List<List<File>> result = new ArrayList<>();
        for (List<File> list : byHash.values()) {
            if (list.size() >= 2) {
                result.add(list);
            }
        }
        return result;
    }

    /** MD5 (hex) of the file, or of its first HEAD_SIZE bytes; null when it cannot be read. */
    public static String md5(File file, boolean headOnly) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        byte[] buffer = new byte[headOnly ? HEAD_SIZE : 64 * 1024];
        try (InputStream in = new FileInputStream(file)) {
            int total = 0;
            int read;
            while ((read = in.read(buffer, 0, headOnly ? HEAD_SIZE - total : buffer.length)) > 0) {
                digest.update(buffer, 0, read);
                total += read;
                if (headOnly && total >= HEAD_SIZE) {
                    break;
                }
            }
        } catch (IOException e) {
            LOG.warn("Cannot read " + file, e);
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : digest.digest()) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    public static FileInfo toFileInfo(File file) {
        String mimeType = AppFilterConstants.getMimeType(file.getName());
        FileInfo info = new FileInfo(file.length(), file.lastModified(), file.getAbsolutePath(), file.getName(), mimeType);
        info.fileType = AppFilterConstants.getFileType(mimeType);
        return info;
    }
}
