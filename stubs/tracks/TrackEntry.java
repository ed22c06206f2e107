// Stand-in for the media player library's track group entry, under the name the app's merged dispatcher classes use; only the
// members they call.
package tracks;

import android.os.Bundle;

/** One track group of the current tracks, rebuilt from a Bundle by CREATOR. */
public final class TrackEntry implements player.Bundleable {
    public static final String KEY_GROUP_INDEX = "0";
    public static final player.Bundleable.Creator CREATOR = bundle -> new TrackEntry(bundle.getInt(KEY_GROUP_INDEX, 0));

    public final int groupIndex;

    public TrackEntry(int groupIndex) {
        this.groupIndex = groupIndex;
    }
}
