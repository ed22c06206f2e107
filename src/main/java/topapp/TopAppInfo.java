package topapp;

/**
 * The app that just came to the front: its package and activity, and the package that was in
 * front before it (the caller).
 */
public final class TopAppInfo {
    public final String packageName;
    public final String activityName;
    public final String callerPackageName;

    public TopAppInfo(String packageName, String activityName, String callerPackageName) {
        this.packageName = packageName;
        this.activityName = activityName;
        this.callerPackageName = callerPackageName;
    }
}
