package tasks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import async.ManagedAsyncTask;
import photomodel.Photo;
import photomodel.PhotoGroup;

/**
 * Finds near-duplicate photos: every JPEG/PNG/WEBP under DCIM and Pictures gets a 64-bit
 * difference hash (9x8 grey thumbnail); photos whose hashes differ in at most MAX_DISTANCE bits
 * are grouped. Groups of two or more are returned, largest first.
 */
public final class ScanSimilarPhotosTask extends ManagedAsyncTask<Void, Void, List<PhotoGroup>> {
    public static final int MAX_DISTANCE = 6;
    /** Folders scanned; defaults to DCIM and Pictures of the shared storage (settable for tests). */
    public static List<File> roots;

    public final Context context;
    public Listener listener;
    public boolean dataInvalid;

    /** Told when the scan ends (isDataInvalid: the storage could not be read). */
    public interface Listener {
        void onScanFinished(boolean isDataInvalid, List<PhotoGroup> groupList);
    }

    public ScanSimilarPhotosTask(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public List<PhotoGroup> runInBackground(Void... params) {
        List<File> folders = roots;
        if (folders == null) {
            folders = new ArrayList<>();
            folders.add(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
            folders.add(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        }
        List<Photo> photos = new ArrayList<>();
        for (File folder : folders) {
            collect(folder, photos);
        }
        Collections.sort(photos, (a, b) -> Long.compare(a.takenTime, b.takenTime));
        List<PhotoGroup> groups = new ArrayList<>();
        boolean[] used = new boolean[photos.size()];
        for (int i = 0; i < photos.size() && !isCancelled(); i++) {
            if (used[i]) {
                continue;
            }
            PhotoGroup group = new PhotoGroup();
            group.add(photos.get(i));
            for (int j = i + 1; j < photos.size(); j++) {
                if (!used[j] && Long.bitCount(photos.get(i).hash ^ photos.get(j).hash) <= MAX_DISTANCE) {
                    group.add(photos.get(j));
                    used[j] = true;
                }
            }
            if (group.mPhotos.size() > 1) {
                group.selectAllButBest();
                groups.add(group);
            }
        }
        Collections.sort(groups, (a, b) -> Long.compare(b.getTotalSize(), a.getTotalSize()));
        return groups;
    }

    private void collect(File dir, List<Photo> out) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (isCancelled()) {
                return;
            }
            if (file.getName().startsWith(".")) {
                continue;
            }
            if (file.isDirectory()) {
                collect(file, out);
                continue;
            }
            String name = file.getName().toLowerCase(Locale.US);
            if (!(name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png") || name.endsWith(".webp"))) {
                continue;
            }
            Photo photo = new Photo(file);
            if (hash(photo)) {
                out.add(photo);
            }
        }
    }

    /** Computes the photo's difference hash and pixel size; false when it cannot be decoded. */
    public static boolean hash(Photo photo) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photo.path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return false;
        }
        photo.width = bounds.outWidth;
        photo.height = bounds.outHeight;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = Math.max(1, Math.min(bounds.outWidth, bounds.outHeight) / 64);
        Bitmap bitmap = BitmapFactory.decodeFile(photo.path, options);
        if (bitmap == null) {
            return false;
        }
        Bitmap small = Bitmap.createScaledBitmap(bitmap, 9, 8, true);
        long hash = 0L;
        int bit = 0;
        for (int y = 0; y < 8; y++) {
            for (int x = 0; x < 8; x++) {
                if (grey(small.getPixel(x, y)) > grey(small.getPixel(x + 1, y))) {
                    hash |= 1L << bit;
                }
                bit++;
            }
        }
        if (small != bitmap) {
            small.recycle();
        }
        bitmap.recycle();
        photo.hash = hash;
        return true;
    }

    private static int grey(int color) {
        return (((color >> 16) & 0xFF) * 30 + ((color >> 8) & 0xFF) * 59 + (color & 0xFF) * 11) / 100;
    }

    @Override
    public void onPostRun(List<PhotoGroup> groups) {
        if (listener != null) {
            listener.onScanFinished(dataInvalid, groups == null ? new ArrayList<>() : groups);
        }
    }
}
