package usagestats;

/**
 * Use of one app in a period: total foreground time and when it was last used (milliseconds).
 */
public class AppUsageItem {
    public final String packageName;
    public long totalTime;
    public long lastUsedTime;

    public AppUsageItem(String packageName, long totalTime, long lastUsedTime) {
        this.packageName = packageName;
        this.totalTime = totalTime;
        this.lastUsedTime = lastUsedTime;
    }
}
