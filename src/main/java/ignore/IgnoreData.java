package ignore;

/**
 * A row of the antivirus ignore list: the trusted app's package and its label.
 */
public final class IgnoreData {
    public final String packageName;
    public final String appName;
    public final long addedTime;

    public IgnoreData(String packageName, String appName, long addedTime) {
        this.packageName = packageName;
        this.appName = appName;
        this.addedTime = addedTime;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof IgnoreData && packageName.equals(((IgnoreData) o).packageName);
    }

    @Override
    public int hashCode() {
        return packageName.hashCode();
    }
}
