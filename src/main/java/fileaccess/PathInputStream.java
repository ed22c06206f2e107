package fileaccess;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

/** A buffered-by-caller input stream over the file at a path; remembers the path. */
public class PathInputStream extends FileInputStream {
    public final String path;

    public PathInputStream(String path) throws FileNotFoundException {
        super(path);
        this.path = path;
    }
}
