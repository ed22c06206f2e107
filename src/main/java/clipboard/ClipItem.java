/*
 * Mutable holder pairing a label and clip content with a raw, initially empty item list.
 */
package clipboard;

import com.alsato.security.clipboardmanager.model.ClipContent;

import java.util.ArrayList;

public final class ClipItem {
    public String label;
    public ClipContent content;
    public final ArrayList items = new ArrayList();
}
