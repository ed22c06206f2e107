package itemmodel;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import junkscan.JunkItem;

import storage.StorageUtils;

import volumes.VolumeInfo;

/**
 * One junk scan: the storage roots to walk, and what was found there.
 */
public class ItemModel {
    public final List<File> roots = new ArrayList<>();
    public final List<JunkItem> foundItems = new ArrayList<>();
    public volatile boolean finished;
    public long startTime;

    /** A scan of the primary storage and every other mounted volume. */
    public static ItemModel forDeviceStorage(Context context) {
        ItemModel model = new ItemModel();
        model.roots.add(Environment.getExternalStorageDirectory());
        for (VolumeInfo volume : StorageUtils.getVolumes()) {
            File root = new File(volume.path);
            if (!model.roots.contains(root)) {
                model.roots.add(root);
            }
        }
        return model;
    }

    public long getTotalSize() {
        long total = 0;
        for (JunkItem item : foundItems) {
            total += item.size;
        }
        return total;
    }
}
