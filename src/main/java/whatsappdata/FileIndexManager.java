package whatsappdata;

import android.content.Context;
import android.os.Environment;

import com.alsato.security.melmerel.model.FileInfo;
import com.alsato.security.melmerel.ui.activity.MelmeRelDeveloperActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import melmerel.model.CleanItem;

/**
 * Indexes the WhatsApp folders of the storage (the legacy /WhatsApp tree and the scoped
 * /Android/media/com.whatsapp tree): junk (trash, shared and thumbnail caches, stickers, status
 * copies ...) and the received images, videos, voice notes, audio and documents. One shared
 * instance (instance), created by its first user.
 */
public class FileIndexManager {
    public static volatile FileIndexManager instance;
    /** Root the WhatsApp paths are relative to; null means the external storage. Tests point it elsewhere. */
    public static File rootDirectory;

    public final Context context;

    public FileIndexManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static FileIndexManager getInstance(Context context) {
        if (instance == null) {
            synchronized (FileIndexManager.class) {
                if (instance == null) {
                    instance = new FileIndexManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public static File getRoot() {
        return rootDirectory != null ? rootDirectory : Environment.getExternalStorageDirectory();
    }

    /** Files of one category, newest first. */
    public List<FileInfo> listFiles(int type) {
        List<String> paths = new ArrayList<>();
        switch (type) {
            case CleanItem.TYPE_JUNK:
                paths.addAll(MelmeRelDeveloperActivity.trashPaths);
                paths.addAll(MelmeRelDeveloperActivity.scopedTrashPaths);
                break;
            case CleanItem.TYPE_IMAGE:
                paths.addAll(MelmeRelDeveloperActivity.imagePaths);
                break;
            case CleanItem.TYPE_VIDEO:
                paths.addAll(MelmeRelDeveloperActivity.videoPaths);
                break;
            case CleanItem.TYPE_VOICE_NOTE:
                paths.addAll(MelmeRelDeveloperActivity.voiceNotePaths);
                break;
            case CleanItem.TYPE_AUDIO:
                paths.addAll(MelmeRelDeveloperActivity.audioPaths);
                break;
            case CleanItem.TYPE_DOCUMENT:
                paths.addAll(MelmeRelDeveloperActivity.documentPaths);
                break;
            default:
                break;
        }
        List<FileInfo> files = new ArrayList<>();
        File root = getRoot();
        for (String path : paths) {
            collect(new File(root, path), type, files);
        }
        Collections.sort(files);
        return files;
    }

    /** All categories, in list order (junk first). */
    public List<CleanItem> scanCleanItems() {
        List<CleanItem> items = new ArrayList<>();
        int[] types = {CleanItem.TYPE_JUNK, CleanItem.TYPE_IMAGE, CleanItem.TYPE_VIDEO, CleanItem.TYPE_VOICE_NOTE,
                CleanItem.TYPE_AUDIO, CleanItem.TYPE_DOCUMENT};
        for (int type : types) {
            items.add(new CleanItem(type, listFiles(type)));
        }
        return items;
    }

    private static void collect(File file, int type, List<FileInfo> out) {
        if (!file.exists()) {
            return;
        }
        if (file.isFile()) {
            // .nomedia markers are not content.
            if (!".nomedia".equals(file.getName())) {
                out.add(new FileInfo(file, type, file.getName(), file.getAbsolutePath(), file.length(), file.lastModified()));
            }
            return;
        }
        File[] children = file.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            collect(child, type, out);
        }
    }
}
