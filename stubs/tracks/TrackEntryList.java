// Stand-in for the media player library's list of track group entries, under the name the app's merged dispatcher classes use; only the
// members they call.
package tracks;

import java.util.Arrays;
import java.util.List;

/** The track groups of the current tracks. */
public final class TrackEntryList implements player.Bundleable {
    public static final String KEY_ENTRIES = "0";

    public final List<TrackEntry> entries;

    public TrackEntryList() {
        this.entries = Arrays.asList(new TrackEntry[0]);
    }

    public TrackEntryList(TrackEntry[] entries) {
        this.entries = Arrays.asList(entries);
    }
}
