package photomodel;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Photos that look alike (near-duplicates): mPhotos are all of them, photos the ones chosen to
 * be cleaned (by default all but the best one).
 */
public class PhotoGroup {
    public final List<Photo> mPhotos = new ArrayList<>();
    public final Set<Photo> photos = new LinkedHashSet<>();

    public void add(Photo photo) {
        mPhotos.add(photo);
    }

    /** Chooses every photo but the best one for cleaning. */
    public void selectAllButBest() {
        photos.clear();
        Photo best = getBestPhoto();
        for (Photo photo : mPhotos) {
            if (photo != best) {
                photos.add(photo);
            }
        }
    }

    public long getTotalSize() {
        long size = 0;
        for (Photo photo : mPhotos) {
            size += photo.size;
        }
        return size;
    }

    /** The photo to keep: the one with most pixels, then the largest file. */
    public Photo getBestPhoto() {
        Photo best = null;
        for (Photo photo : mPhotos) {
            long pixels = (long) photo.width * photo.height;
            long bestPixels = best == null ? -1 : (long) best.width * best.height;
            if (best == null || pixels > bestPixels || (pixels == bestPixels && photo.size > best.size)) {
                best = photo;
            }
        }
        return best;
    }
}
