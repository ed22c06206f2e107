// Stand-in for the media player library's caption group (cues at one time), under the name the app's merged dispatcher classes use; only the
// members they call.
package captions;

import java.util.List;

/** The captions shown at one presentation time. */
public final class CaptionGroup implements player.Bundleable {
    public static final String KEY_CAPTIONS = "0";
    public static final String KEY_TIME = "1";

    public final List<?> captions;
    public final long presentationTimeUs;

    public CaptionGroup(List<?> captions, long presentationTimeUs) {
        this.captions = captions;
        this.presentationTimeUs = presentationTimeUs;
    }
}
