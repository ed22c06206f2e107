package photo.model;

import java.util.ArrayList;
import java.util.List;

import photomodel.PhotoRecycleBinItem;

/**
 * Recycled photos deleted on one day (title is the day).
 */
public class ScreenshotGroupItem {
    public final String title;
    public final List<PhotoRecycleBinItem> items = new ArrayList<>();

    public ScreenshotGroupItem(String title) {
        this.title = title;
    }
}
