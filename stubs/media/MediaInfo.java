// Stand-in for an ExoPlayer type (the copy inside the AppLovin SDK, under a renamed package); only the members the app's merged-lambda dispatchers use.
package media;

import android.os.Bundle;

/** A piece of media information that can be rebuilt from a Bundle by its Listener (creator). */
public class MediaInfo {
    public interface Listener {
        MediaInfo fromBundle(Bundle bundle);
    }
}
