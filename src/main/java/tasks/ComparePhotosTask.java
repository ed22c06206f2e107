package tasks;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import async.ManagedAsyncTask;
import photomodel.Photo;
import photomodel.PhotoGroup;
import recyclebin.PhotoRecycleBinManager;

/**
 * Cleans the chosen similar photos: moves them into the photo recycle bin and works out the
 * groups that remain (groups left with one photo are dropped).
 */
public final class ComparePhotosTask extends ManagedAsyncTask<Void, Void, List<PhotoGroup>> {
    public final Context context;
    public final List<PhotoGroup> originGroups;
    public final Set<Photo> photos;
    public Listener listener;

    /** Told when cleaning starts and ends. */
    public interface Listener {
        void onCompareFinished(List<PhotoGroup> originPhotoGroups, List<PhotoGroup> compareGroups);

        void onGetResultPrepareStart();
    }

    public ComparePhotosTask(Context context, List<PhotoGroup> groups, Set<Photo> photos) {
        this.context = context.getApplicationContext();
        this.originGroups = groups == null ? new ArrayList<>() : groups;
        this.photos = photos == null ? new HashSet<>() : photos;
    }

    @Override
    public void onPreRun() {
        if (listener != null) {
            listener.onGetResultPrepareStart();
        }
    }

    @Override
    public List<PhotoGroup> runInBackground(Void... params) {
        PhotoRecycleBinManager manager = new PhotoRecycleBinManager(context);
        Set<Photo> recycled = new HashSet<>();
        for (Photo photo : photos) {
            if (manager.recyclePhoto(photo)) {
                recycled.add(photo);
            }
        }
        List<PhotoGroup> remaining = new ArrayList<>();
        for (PhotoGroup group : originGroups) {
            PhotoGroup left = new PhotoGroup();
            for (Photo photo : group.mPhotos) {
                if (!recycled.contains(photo)) {
                    left.add(photo);
                }
            }
            if (left.mPhotos.size() > 1) {
                left.selectAllButBest();
                remaining.add(left);
            }
        }
        return remaining;
    }

    @Override
    public void onPostRun(List<PhotoGroup> remaining) {
        if (listener != null) {
            listener.onCompareFinished(originGroups, remaining);
        }
    }
}
