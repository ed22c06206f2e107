package model;

/**
 * An installed app as the app manager and permission screens list it: package name, label, install
 * time and size. Its icon loads through the image loader by package name. Permission guide rows use
 * {@link #type} for the kind of permission they are about.
 */
public class PermissionItem implements AppPackageModel {
    public String packageName;
    public String appName;
    /** First install time (ms). */
    public long timestamp;
    /** Size of the app (bytes), 0 until measured. */
    public long size;
    /** The permission kind of a permission guide row. */
    public int type;
    public boolean selected;

    public PermissionItem(String packageName) {
        this.packageName = packageName;
    }

    public PermissionItem(int type) {
        this.type = type;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    @Override
    public String getPackageName() {
        return packageName;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PermissionItem && packageName != null && packageName.equals(((PermissionItem) o).packageName);
    }

    @Override
    public int hashCode() {
        return packageName == null ? type : packageName.hashCode();
    }
}
