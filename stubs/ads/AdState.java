// Stand-in for the ad playback state of a media period (the media player's AdPlaybackState), under the name the app's merged dispatcher classes use; only the
// members they call.
package ads;

import android.os.Bundle;

/** The ad playback state of a media period (the media player's AdPlaybackState). */
public final class AdState implements player.Bundleable {
    public static final AdState NONE = new AdState();
    public static final Creator CREATOR = new Creator() {
        @Override
        public player.Bundleable fromBundle(Bundle bundle) {
            return NONE;
        }
    };
}
