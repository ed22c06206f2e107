/*
 * Copies, deletes, sizes and compares files on local storage, and tells registered listeners
 * around copies and deletions. copyFile checks the source, the target and the free space, then
 * fires onCopyStart and streams the bytes through file channels. It then verifies the result with
 * compareFiles and, when that is inconclusive, either a full byte comparison (under 50 bytes) or
 * three sampled 10-byte windows from isPartiallyEqual, before firing onCopyEnd. Deletions go
 * through deleteFile or deleteRecursively, which bracket each removal with notifyBeforeDelete and
 * notifyAfterDelete. The listeners list is shared static state read by every notification loop.
 */
package app.storage;

import android.annotation.SuppressLint;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.ClosedByInterruptException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import logging.CrashReporter;
import logging.Logger2;

public final class FileUtils {

    public static final Logger2 LOGGER = new Logger2("FileUtils");

    /**
     * Listeners are registered by adding them straight to this list; every notification loop walks
     * it in insertion order, so that is the callback order.
     */
    public static final ArrayList<FileOperationListener> listeners = new ArrayList<>();

    // Illegal file name characters and known media extensions; the results are not kept.
    static {
        Arrays.sort(new int[]{34, 60, 62, 124, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20,
                21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 58, 42, 63, 92, 47});
        new HashSet<>(Arrays.asList(new String[]{"jpg", "jpeg", "png", "bmp", "gif", "raw", "webp"}));
        new HashSet<>(Arrays.asList(new String[]{"rm", "rmvb", "wmv", "mkv", "flv", "avi", "3g2", "3gp", "3gpp", "asx",
                "m4v", "mov", "mp4", "srt", "swf", "vob", "asf", "mpg", "m3u8"}));
        new HashSet<>(Arrays.asList(new String[]{"ogg", "mp3", "wav", "wma", "gsm", "au", "amr"}));
    }

    /**
     * Callbacks carry no file or result; onPostDelete fires only after a successful delete, and
     * onCopyEnd only after the copy passes verification.
     */
    public interface FileOperationListener {
        void onPreDelete();

        void onPostDelete();

        void onCopyStart();

        void onCopyEnd();
    }

    /**
     * Byte counts filled by getStorageInfo; both stay 0 when the path does not exist.
     */
    public static final class SpaceInfo {
        public long usableSpace;
        public long totalSpace;
    }

    /**
     * 将srcFile拷贝到targetFile，目标文件targetFile不存在将被创建，目标文件已存在将抛异常。
     * 1、srcFile、targetFile不能相同，不能为目录。
     * 2、当targetFile所在路径不存在时将被创建(如果创建失败将抛异常)。
     * 3、当磁盘不够时将抛异常。
     */
    public static void copyFile(File srcFile, File targetFile) throws IOException {
        String title = "==> Copy : " + srcFile.toString() + " -> " + targetFile.toString();
        LOGGER.info("event: " + title);
        if (!srcFile.exists()) {
            throw new FileNotFoundException(srcFile.getAbsolutePath() + " doesn't exist");
        }
        if (srcFile.isDirectory()) {
            throw new IOException("Source '" + srcFile + "' exists but is a directory");
        }
        // Canonical paths catch the same file reached through different spellings, such as
        // a/../a/x versus a/x.
        if (srcFile.getCanonicalPath().equals(targetFile.getCanonicalPath())) {
            throw new IOException("Source '" + srcFile + "' and destination '" + targetFile + "' are the same");
        }
        if (targetFile.getParentFile() != null && !targetFile.getParentFile().exists()
                && !targetFile.getParentFile().mkdirs()) {
            throw new IOException("Destination '" + targetFile + "' directory cannot be created");
        }
        // Uses the absolute parent so a relative target still yields a path; only the source
        // length is compared, so a copy that exactly fills the free space passes.
        SpaceInfo spaceInfo = getStorageInfo(targetFile.getAbsoluteFile().getParent());
        if (spaceInfo.usableSpace < srcFile.length()) {
            throw new IOException("No enough space for " + targetFile.getParent() + ", its available size is: "
                    + FormatUtils.formatSize(spaceInfo.usableSpace));
        }
        if (targetFile.exists()) {
            if (!targetFile.isDirectory()) {
                throw new IOException("Destination '" + targetFile + "' exists.");
            }
            throw new IOException("Destination '" + targetFile + "' exists and is a directory.");
        }
        File parentFile = targetFile.getParentFile();
        // A target with no parent component, such as a bare relative name, is rejected here even
        // though the space check above used its absolute parent.
        if (parentFile == null || !(parentFile.exists() && parentFile.isDirectory() || ensureDirectory(parentFile))) {
            throw new IOException("Failed to ensure the parent directory of the file:" + targetFile);
        }
        // Fires only after every precondition has passed, so a rejected copy never sends
        // onCopyStart.
        for (FileOperationListener listener : listeners) {
            listener.onCopyStart();
        }
        LOGGER.debug("Copy, " + srcFile.getAbsolutePath() + " -> " + targetFile.getAbsolutePath());
        // Checked again after the listeners ran, because FileOutputStream would otherwise truncate
        // a file that appeared in the meantime.
        if (targetFile.exists()) {
            throw new IOException("Destination '" + targetFile + "' exists.");
        }

        // Used only for offsets beyond Integer.MAX_VALUE; the usual transferFrom path never
        // touches it.
        ByteBuffer buffer = ByteBuffer.allocate(256 * 1024);
        FileChannel srcChannel = null;
        FileChannel dstChannel = null;
        FileInputStream fis = null;
        FileOutputStream fos = null;

        // Set when a transfer or write moves no bytes; it is logged once inside the loop and again
        // after the copy.
        boolean hasByteCountZeroIssue = false;
        try {
            fis = new FileInputStream(srcFile);
            fos = new FileOutputStream(targetFile);
            srcChannel = fis.getChannel();
            dstChannel = fos.getChannel();

            long size = srcChannel.size();
            long position = 0;

            long remaining = size;
            boolean mayNeedForce = true;
            long writeToChannel;

            while (position < size) {
                try {
                    int bufferSize = 1024 * 4;
                    // Copies at most 4 KiB per step: a 10000-byte file goes in steps of 4096, 4096
                    // and 1808 bytes.
                    long count = remaining <= bufferSize ? remaining : bufferSize;

                    // don't allow more than max value of integer
                    if (position <= Integer.MAX_VALUE) {
                        writeToChannel = dstChannel.transferFrom(srcChannel, position, count);
                    } else {
                        // Past the int range the copy switches to positional read and write
                        // through the 256 KiB buffer. The destination is forced to disk once
                        // before the first such write and after every one, and compact keeps any
                        // bytes not yet written for the next round.
                        if (mayNeedForce) {
                            dstChannel.force(true);
                            mayNeedForce = false;
                        }
                        srcChannel.read(buffer, position);
                        ((Buffer) buffer).flip();
                        writeToChannel = dstChannel.write(buffer, position);
                        dstChannel.force(true);
                        buffer.compact();
                    }

                    if (writeToChannel <= 0) {
                        if (!hasByteCountZeroIssue) {
                            LOGGER.error("hasByteCountZeroIssue", null);
                        }
                        hasByteCountZeroIssue = true;
                    }

                    // Advances by the bytes actually written, so a short transfer resumes from the
                    // right offset on the next step.
                    remaining -= writeToChannel;
                    position += writeToChannel;
                } catch (ClosedByInterruptException e) {
                    LOGGER.debug("Cancel copy by interrupt");
                    if (targetFile.exists()) {
                        FileUtils.deleteFile(targetFile);
                    }
                    break;
                } catch (IllegalArgumentException e) {
                    if (targetFile.exists()) {
                        FileUtils.deleteFile(targetFile);
                    }
                    throw new IOException(e);
                }
            }

            fos.flush();
            // Flushes and syncs the descriptor so the bytes are on disk before verification reads
            // the target back.
            fos.getFD().sync();
        } catch (Exception e) {
            // 如果抛异常则删除targetFile
            if (targetFile.exists()) {
                FileUtils.deleteFile(targetFile);
            }
            // Rethrown as is; onCopyEnd is not sent on this path.
            throw e;
        } finally {
            com.google.ads.mediation.unity.b.k(dstChannel);
            com.google.ads.mediation.unity.b.k(fos);
            com.google.ads.mediation.unity.b.k(srcChannel);
            com.google.ads.mediation.unity.b.k(fis);
        }

        if (hasByteCountZeroIssue) {
            LOGGER.error("hasByteCountZeroIssue", null);
        }

        LOGGER.debug("contentEqualsRoughly, file 1: " + srcFile + ", file2:" + targetFile);
        boolean contentEquals = false;
        // compareFiles gives 0 when lengths differ (fail) and 1 for the same canonical file
        // (pass). Since the canonical paths were already checked to differ, the normal result is
        // -1, meaning the contents must still be compared.
        int compareRet = FileUtils.compareFiles(srcFile, targetFile);
        if (compareRet >= 0) {
            contentEquals = compareRet != 0;
        } else {
            if (srcFile.length() != targetFile.length()) {
                LOGGER.debug("length not equal, file1:" + srcFile.length() + ", file2:" + targetFile.length());
                contentEquals = false;
            } else if (srcFile.length() < 50L) {
                compareRet = FileUtils.compareFiles(srcFile, targetFile);
                if (compareRet >= 0) {
                    contentEquals = compareRet != 0;
                } else {
                    InputStream input1 = null;
                    InputStream input2 = null;
                    try {
                        input1 = new FileInputStream(srcFile);
                        input2 = new FileInputStream(targetFile);
                        InputStream inputStream1 = !(input1 instanceof BufferedInputStream) ? new BufferedInputStream(input1) : input1;
                        InputStream inputStream2 = !(input2 instanceof BufferedInputStream) ? new BufferedInputStream(input2) : input2;

                        // Starts true and is cleared at the first differing byte; the extra read
                        // afterwards catches a target that is longer than the source.
                        contentEquals = true;
                        int ch = inputStream1.read();
                        while (-1 != ch) {
                            int ch2 = inputStream2.read();
                            if (ch != ch2) {
                                contentEquals = false;
                                break;
                            }
                            ch = inputStream1.read();
                        }
                        if (contentEquals && inputStream2.read() != -1) {
                            contentEquals = false;
                        }
                    } finally {
                        com.google.ads.mediation.unity.b.k(input1);
                        com.google.ads.mediation.unity.b.k(input2);
                    }
                }
            } else if (FileUtils.isPartiallyEqual(srcFile, targetFile, 0L) && FileUtils.isPartiallyEqual(srcFile, targetFile, srcFile.length() - 10L) && FileUtils.isPartiallyEqual(srcFile, targetFile, srcFile.length() / 2L - 5L)) {
                contentEquals = true;
            } else {
                contentEquals = false;
            }
        }
        // A mismatch deletes the target and throws, so a failed verification leaves no copy
        // behind.
        if (!contentEquals) {
            FileUtils.deleteFile(targetFile);
            throw new IOException("targetFile is not content equal with srcFile");
        }
        for (FileOperationListener listener : listeners) {
            listener.onCopyEnd();
        }
    }

    /**
     * 删除文件，并在删除前后通知监听器。
     */
    public static boolean deleteFile(File file) {
        // Before-listeners fire even if the delete then fails; after-listeners fire only on
        // success.
        FileUtils.notifyBeforeDelete(file);
        boolean ret = file.delete();
        if (ret) {
            FileUtils.notifyAfterDelete(file);
        }
        return ret;
    }

    /**
     * 递归删除文件或文件夹
     */
    public static boolean deleteRecursively(File file) {
        // Deletes depth-first: regular files and links are removed directly, subdirectories by
        // recursion, then the directory itself. A missing path counts as success. The first
        // failure returns false at once, leaving what was already deleted gone and the rest in
        // place.
        String title = "==> deleteRecursively: " + file;
        LOGGER.debug(title);
        if (!file.exists()) {
            return true;
        }

        if (file.isDirectory()) {
            File[] files = file.listFiles();

            // If listFiles gives null, the directory itself is still tried below, and that delete
            // fails if the directory is not empty.
            if (files != null && files.length > 0) {
                for (File f : files) {
                    // Links are deleted as entries rather than recursed into, so a link to a
                    // directory removes only the link.
                    if (f.isFile() || isSymlink(f)) {
                        notifyBeforeDelete(f);

                        if (!f.delete()) {
                            LOGGER.error("Fail to delete file, path: " + f.getAbsolutePath(), null);
                            return false;
                        }

                        notifyAfterDelete(f);
                    } else {
                        if (!deleteRecursively(f)) {
                            return false;
                        }
                    }
                }
            }
        }

        notifyBeforeDelete(file);

        final boolean ret = file.delete();

        if (ret) {
            notifyAfterDelete(file);
        } else {
            LOGGER.error("Fail to delete file, path: " + file.getAbsolutePath(), null);
        }

        return ret;
    }

    /**
     * Resolves the parent canonically, so only the last path element can differ between the
     * canonical and absolute forms; a difference means that element is a link. An IOException
     * counts as a link, so deleteRecursively deletes the entry instead of descending into it.
     */
    private static boolean isSymlink(File f) {
        try {
            File canon = new File(f.getParentFile().getCanonicalFile(), f.getName());
            return !canon.getCanonicalFile().equals(canon.getAbsoluteFile());
        } catch (IOException e) {
            return true;
        }
    }

    /**
     * Returns true if the directory already exists or could be created.
     */
    public static boolean ensureDirectory(File targetDir) {
        return targetDir.isDirectory() || targetDir.mkdirs();
    }

    /**
     * 获取文件或目录大小（字节）
     */
    public static long calculateSize(File file) {
        // Sums file lengths recursively; directories add nothing themselves, unlistable ones add
        // 0, and a missing file gives 0 from File.length. isDirectory follows links, so a linked
        // directory's contents are counted too.
        if (file.isDirectory()) {
            long size = 0;
            File[] files = file.listFiles();
            if (files != null) {
                for (File ff : files) {
                    size += ff.isDirectory() ? calculateSize(ff) : ff.length();
                }
            }
            return size;
        } else {
            return file.length();
        }
    }

    /**
     * 获取路径所在存储的可用空间和总空间（字节）
     */
    @SuppressLint("NewApi")
    public static SpaceInfo getStorageInfo(String path) {
        SpaceInfo spaceInfo = new SpaceInfo();

        // A missing path returns zeros rather than throwing; copyFile would then reject any
        // non-empty source, because usable space reads 0.
        if (!new File(path).exists()) {
            return spaceInfo;
        }

        File file = new File(path);
        spaceInfo.usableSpace = file.getUsableSpace();
        spaceInfo.totalSpace = file.getTotalSpace();

        return spaceInfo;
    }

    /**
     * Returns 0 if the lengths differ, 1 if both are the same file, and -1 if the contents still need to be compared.
     */
    public static int compareFiles(final File file1, final File file2) throws IOException {
        // Never reads contents: only existence, type, length and canonical identity are checked,
        // with directories rejected by an exception.
        if (!file1.exists()) {
            throw new FileNotFoundException(file1 + " is not found");
        }

        if (!file2.exists()) {
            throw new FileNotFoundException(file2 + " is not found");
        }

        if (file1.isDirectory() || file2.isDirectory()) {
            throw new IOException("Can't compare directories, only files");
        }

        if (file1.length() != file2.length()) {
            LOGGER.debug("length not equal, file1:" + file1.length() + ", file2:" + file2.length());
            return 0;
        }

        if (file1.getCanonicalFile().equals(file2.getCanonicalFile())) {
            return 1;
        }

        return -1;
    }

    /**
     * Ignores the file argument; each listener's onPostDelete runs in list order.
     */
    public static void notifyAfterDelete(File file) {
        for (FileOperationListener listener : listeners) {
            listener.onPostDelete();
        }
    }

    public static void notifyBeforeDelete(File file) {
        for (FileOperationListener listener : listeners) {
            listener.onPreDelete();
        }
    }

    /**
     * Compares exactly 10 bytes starting at offset in both files. A window that runs past the end
     * of either file returns false; past the end of file2 it is also reported to CrashReporter.
     * Example: offset 990 on a 1000-byte file reads bytes 990 through 999.
     */
    public static boolean isPartiallyEqual(File file1, File file2, long offset) throws IOException {
        long length = 10;
        if ((offset + length) > file1.length()) {
            LOGGER.error(new StringBuilder("offset + length is large than the length of file1:").append(file1.getAbsolutePath()).append(", offset: ").append(offset).append(", length: ").append(length).append(", file1 length: ").append(file1.length()).toString(), null);
            return false;
        }
        if ((offset + length) > file2.length()) {
            String error = new StringBuilder("offset + length is large than the length of file2:").append(file2.getAbsolutePath()).append(", offset: ").append(offset).append(", length: ").append(length).append(", file2 length: ").append(file2.length()).toString();
            LOGGER.error(error, null);

            CrashReporter.getInstance().report(new IllegalArgumentException(error));

            return false;
        }

        RandomAccessFile rndFile1 = null;
        RandomAccessFile rndFile2 = null;
        try {
            rndFile1 = new RandomAccessFile(file1, "r");
            rndFile2 = new RandomAccessFile(file2, "r");
            byte[] buffer1 = new byte[(int) length];
            byte[] buffer2 = new byte[(int) length];
            // Offset 0 needs no seek, since a new RandomAccessFile starts at the beginning.
            if (offset > 0) {
                rndFile1.seek(offset);
                rndFile2.seek(offset);
            }
            rndFile1.read(buffer1);
            rndFile2.read(buffer2);
            for (int i = 0; i < length; i++) {
                if (buffer1[i] != buffer2[i]) {
                    return false;
                }
            }
            return true;
        } finally {
            // Both files are closed even when the comparison returns early.
            if (rndFile1 != null) {
                rndFile1.close();
            }
            if (rndFile2 != null) {
                rndFile2.close();
            }
        }
    }

}
