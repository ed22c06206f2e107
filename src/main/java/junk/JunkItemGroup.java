package junk;

import com.alsato.security.calvovia.model.ScreenshotImage;

import java.util.ArrayList;

/**
 * Screenshots of one month (title "yyyy/MM").
 */
public class JunkItemGroup {
    public final String title;
    public final ArrayList<ScreenshotImage> screenshots;

    public JunkItemGroup(String title, ArrayList<ScreenshotImage> screenshots) {
        this.title = title;
        this.screenshots = screenshots;
    }
}
