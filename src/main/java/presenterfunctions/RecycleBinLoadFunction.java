package presenterfunctions;

import com.alsato.security.alvavel.model.RecycledPhoto;
import com.alsato.security.alvavel.ui.presenter.PhotoRecycleBinPresenter;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import photo.model.ScreenshotGroupItem;
import photomodel.PhotoRecycleBinItem;

/**
 * Loads the photo recycle bin grouped by the day the photos were deleted, newest first.
 */
public final class RecycleBinLoadFunction implements yq.c_2 {
    public final PhotoRecycleBinPresenter presenter;

    public RecycleBinLoadFunction(PhotoRecycleBinPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object apply(Object ignored) throws Exception {
        DateFormat format = DateFormat.getDateInstance(DateFormat.MEDIUM);
        Map<String, ScreenshotGroupItem> groups = new LinkedHashMap<>();
        for (RecycledPhoto photo : presenter.loader.getRecycledPhotos()) {
            String day = format.format(new Date(photo.deletedTime));
            ScreenshotGroupItem group = groups.get(day);
            if (group == null) {
                group = new ScreenshotGroupItem(day);
                groups.put(day, group);
            }
            group.items.add(new PhotoRecycleBinItem(photo));
        }
        return new ArrayList<>(groups.values());
    }
}
