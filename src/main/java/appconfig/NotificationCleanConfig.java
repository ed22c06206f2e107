package appconfig;

/**
 * Notification cleaner setting of one app: whether its notifications are intercepted (cleaned
 * into the cleaner's list) or left alone.
 */
public class NotificationCleanConfig {
    public static final int INTERCEPT_NONE = 0;
    public static final int INTERCEPT_CLEAN = 1;

    public final String packageName;
    public final String appName;
    public int interceptType;

    public NotificationCleanConfig(String packageName, String appName, int interceptType) {
        this.packageName = packageName;
        this.appName = appName == null ? packageName : appName;
        this.interceptType = interceptType;
    }

    public boolean isClean() {
        return interceptType == INTERCEPT_CLEAN;
    }
}
