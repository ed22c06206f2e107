package core.app.main.common.avengine.model;

/**
 * An APK waiting for a verdict from the server or third-party engine.
 */
public final class PendingAppInfo {
    public final String packageName;
    public final String fileHash;
    public final String path;
    public final String versionCode;
    public final String signature;

    public PendingAppInfo(String packageName, String fileHash, String path, String versionCode, String signature) {
        this.packageName = packageName;
        this.fileHash = fileHash;
        this.path = path;
        this.versionCode = versionCode;
        this.signature = signature;
    }
}
