/*
 * Mutable holder for a file's path, name, size and kind; the constructors never set index, so it
 * stays 0 unless assigned.
 */
package app.filedata;

public final class FileRecord {
    public int index;
    public String path;
    public long size;
    public String name;
    public int kind;

    public FileRecord() {}

    public FileRecord(long size, String path, String name, int kind) {
        this.kind = kind;
        this.path = path;
        this.size = size;
        this.name = name;
    }
}
