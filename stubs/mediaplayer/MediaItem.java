// Stand-in for a media item of the player, under the name the app's merged dispatcher classes use; only the
// members they call.
package mediaplayer;

import android.os.Bundle;

/** A media item of the player. */
public class MediaItem implements Restorable {
    public static final MediaItem EMPTY = new MediaItem("");
    public static final Creator<Restorable> CREATOR = new Creator<Restorable>() {
        @Override
        public Restorable fromBundle(Bundle bundle) {
            return new MediaItem(bundle.getString("0", ""));
        }
    };
    public final String mediaId;

    public MediaItem(String mediaId) {
        this.mediaId = mediaId;
    }

    /** Live playback settings of an item. */
    public static class LiveConfiguration implements Restorable {
        public static final Creator<Restorable> CREATOR = new Creator<Restorable>() {
            @Override
            public Restorable fromBundle(Bundle bundle) {
                return new LiveConfiguration(bundle.getLong("0", -9223372036854775807L));
            }
        };
        public final long targetOffsetMs;

        public LiveConfiguration(long targetOffsetMs) {
            this.targetOffsetMs = targetOffsetMs;
        }
    }
}
