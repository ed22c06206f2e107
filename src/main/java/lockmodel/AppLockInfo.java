package lockmodel;

/**
 * A locked app: its package and whether it is locked behind the disguise (fake force-stop)
 * screen. selected marks it on the disguise list screen.
 */
public class AppLockInfo {
    public final String packageName;
    public boolean disguiseLockEnabled;
    public boolean selected;
    public String appName;

    public AppLockInfo(String packageName, boolean disguiseLockEnabled) {
        this.packageName = packageName;
        this.disguiseLockEnabled = disguiseLockEnabled;
        this.selected = disguiseLockEnabled;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AppLockInfo && packageName.equals(((AppLockInfo) o).packageName);
    }

    @Override
    public int hashCode() {
        return packageName.hashCode();
    }
}
