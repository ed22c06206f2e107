package bookmarkmodel;

/**
 * A preset site on the browser's home page.
 */
public class PresetWebsite {
    public String title;
    public String url;
    public int iconResId;
}
