// Stand-in for the metadata of a media item (title and such), under the name the app's merged dispatcher classes use; only the
// members they call.
package media;

import android.os.Bundle;

/** The metadata of a media item (title and such). */
public class MediaDetails implements player.Bundleable {
    public static final MediaDetails EMPTY = new MediaDetails();
    public static final Creator CREATOR = new Creator() {
        @Override
        public player.Bundleable fromBundle(Bundle bundle) {
            return EMPTY;
        }
    };
}
