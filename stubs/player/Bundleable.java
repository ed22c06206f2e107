// Stand-in for something of the media player that is saved in a Bundle, under the name the app's merged dispatcher classes use; only the
// members they call.
package player;

import android.os.Bundle;

/** Something of the media player that is saved in a Bundle. */
public interface Bundleable {
    /** Rebuilds one from its Bundle. */
    interface Creator {
        Bundleable fromBundle(Bundle bundle);
    }
}
