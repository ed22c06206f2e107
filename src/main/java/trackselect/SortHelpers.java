package trackselect;

import java.util.Arrays;

import mediaplayer.Restorable;

/**
 * Track selection helpers of the media player: a Selection is an override choosing tracks of one
 * track group (group index, track indexes, selection type), restored from a bundle under the
 * KEY_* keys (a media player Restorable).
 */
public final class SortHelpers {
    private SortHelpers() {
    }

    /** Chosen tracks of one track group. */
    public static final class Selection implements Restorable {
        public static final String KEY_GROUP = "0";
        public static final String KEY_TRACKS = "1";
        public static final String KEY_TYPE = "2";

        public final int groupIndex;
        public final int[] tracks;
        public final int length;
        public final int type;

        public Selection(int groupIndex, int[] tracks, int type) {
            this.groupIndex = groupIndex;
            this.tracks = Arrays.copyOf(tracks, tracks.length);
            this.length = tracks.length;
            this.type = type;
            Arrays.sort(this.tracks);
        }
    }
}
