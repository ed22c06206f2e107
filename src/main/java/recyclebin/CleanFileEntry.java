package recyclebin;

/**
 * A file in a recycle bin: record id, the original path, the uuid it is stored under
 * (fileName), when it was deleted, and a key (the uuid) for selections.
 */
public class CleanFileEntry implements java.io.Serializable {
    public final long id;
    public final String sourcePath;
    public final String path;
    public final String uuid;
    public final String fileName;
    /** Name of the file in the recycle bin folder (the uuid). */
    public final String recycledName;
    public final String key;
    public final long deletedTime;

    public CleanFileEntry(long id, String sourcePath, String uuid, long deletedTime) {
        this.id = id;
        this.sourcePath = sourcePath;
        this.path = sourcePath;
        this.uuid = uuid;
        this.fileName = uuid;
        this.recycledName = uuid;
        this.key = uuid;
        this.deletedTime = deletedTime;
    }
}
