// Stand-in for the media player library's caption (one cue), under the name the app's merged dispatcher classes use; only the
// members they call.
package captions;

import android.os.Bundle;

/** One caption cue, rebuilt from a Bundle by CREATOR. */
public final class Caption implements player.Bundleable {
    public static final String KEY_TEXT = "0";
    public static final player.Bundleable.Creator CREATOR = bundle -> new Caption(bundle.getCharSequence(KEY_TEXT));

    public final CharSequence text;

    public Caption(CharSequence text) {
        this.text = text;
    }
}
