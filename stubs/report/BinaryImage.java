// Stand-in for Firebase Crashlytics' binary image (a loaded native library), under the name the app's merged dispatcher classes use; only the
// members they call.
package report;

/** A loaded native library: base address, size, name and build uuid. */
public final class BinaryImage {
    public final long baseAddress;
    public final long size;
    public final String name;
    public final String uuid;

    public BinaryImage(long baseAddress, long size, String name, String uuid) {
        this.baseAddress = baseAddress;
        this.size = size;
        this.name = name;
        this.uuid = uuid;
    }

    public static final class Builder {
        public long baseAddress;
        public long size;
        public String name;
        public String uuid;

        public BinaryImage build() {
            return new BinaryImage(baseAddress, size, name, uuid);
        }
    }
}
