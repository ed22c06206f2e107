package playerutil;

import java.util.BitSet;

/** The set of player events delivered together. */
public class EventFlags {
    public final BitSet flags = new BitSet();

    public void add(int event) {
        flags.set(event);
    }

    public boolean contains(int event) {
        return flags.get(event);
    }
}
