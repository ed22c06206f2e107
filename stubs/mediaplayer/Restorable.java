// Stand-in for something of the media player that is rebuilt from a Bundle, under the name the app's merged dispatcher classes use; only the
// members they call.
package mediaplayer;

import android.os.Bundle;

/** Something of the media player that is rebuilt from a Bundle. */
public interface Restorable {
    interface Creator<T> {
        T fromBundle(Bundle bundle);
    }
}
