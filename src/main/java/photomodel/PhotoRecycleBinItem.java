package photomodel;

import com.alsato.security.alvavel.model.RecycledPhoto;

/**
 * A photo in the photo recycle bin.
 */
public class PhotoRecycleBinItem {
    public final RecycledPhoto photo;

    public PhotoRecycleBinItem(RecycledPhoto photo) {
        this.photo = photo;
    }
}
