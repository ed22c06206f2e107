package volumes;

/**
 * A mounted storage volume: its root path and its kind (TYPE_PRIMARY for the built-in shared
 * storage, TYPE_REMOVABLE for an SD card or USB drive).
 */
public final class VolumeInfo {
    public static final int TYPE_PRIMARY = 1;
    public static final int TYPE_EMULATED = 2;
    public static final int TYPE_REMOVABLE = 3;

    public final String path;
    public final int type;

    public VolumeInfo(String path, int type) {
        this.path = path;
        this.type = type;
    }
}
