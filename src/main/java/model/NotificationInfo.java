package model;

/**
 * A notification the cleaner took from the status bar: its app, id, texts, time and whether a
 * picture was kept (0/1) with its size.
 */
public class NotificationInfo {
    public final String packageName;
    public int notificationId;
    public String title;
    public String description;
    public long time;
    public int haveBitmap;
    public int hasBitmap;
    public int bitmapWidth;
    public int bitmapHeight;

    public NotificationInfo(String packageName) {
        this.packageName = packageName;
    }
}
