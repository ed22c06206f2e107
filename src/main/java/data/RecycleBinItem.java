package data;

import com.alsato.security.melmerel.model.RecycledFile;

import java.util.List;

import model.CheckedGroup;

/**
 * A section of the file recycle bin list: recycled files shown under one title.
 */
public class RecycleBinItem extends CheckedGroup<RecycledFile> {
    public RecycleBinItem(String title, List<RecycledFile> files) {
        super(title, files);
    }
}
