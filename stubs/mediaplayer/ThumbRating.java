// Stand-in for a thumbs up/down rating, under the name the app's merged dispatcher classes use; only the
// members they call.
package mediaplayer;

import android.os.Bundle;

/** A thumbs up/down rating. */
public final class ThumbRating extends Rating {
    public static final Creator<Restorable> CREATOR = new Creator<Restorable>() {
        @Override
        public Restorable fromBundle(Bundle bundle) {
            return new ThumbRating(bundle.getBoolean("1", false), bundle.getBoolean("2", false));
        }
    };
    public final boolean rated;
    public final boolean isThumbsUp;

    public ThumbRating(boolean rated, boolean isThumbsUp) {
        this.rated = rated;
        this.isThumbsUp = isThumbsUp;
    }
}
