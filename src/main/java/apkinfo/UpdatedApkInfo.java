package apkinfo;

/** An APK file on the device whose app is installed (so the file is now junk): its notice id, names and size. */
public class UpdatedApkInfo {
    public int id;
    public String name;
    public String appName;
    public String packageName;
    public String path;
    public long size;

    public UpdatedApkInfo(int id, String name, String appName, String packageName, String path, long size) {
        this.id = id;
        this.name = name;
        this.appName = appName;
        this.packageName = packageName;
        this.path = path;
        this.size = size;
    }
}
