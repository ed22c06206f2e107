package scandata;

/**
 * An app the user chose to trust; the antivirus scan skips it.
 */
public final class IgnoredApp {
    public final String packageName;
    public final long addedTime;

    public IgnoredApp(String packageName, long addedTime) {
        this.packageName = packageName;
        this.addedTime = addedTime;
    }
}
