// Stand-in for a liked-or-not rating, under the name the app's merged dispatcher classes use; only the
// members they call.
package mediaplayer;

import android.os.Bundle;

/** A liked-or-not rating. */
public final class HeartRating extends Rating {
    public static final Creator<Restorable> CREATOR = new Creator<Restorable>() {
        @Override
        public Restorable fromBundle(Bundle bundle) {
            return new HeartRating(bundle.getBoolean("1", false), bundle.getBoolean("2", false));
        }
    };
    public final boolean rated;
    public final boolean isHeart;

    public HeartRating(boolean rated, boolean isHeart) {
        this.rated = rated;
        this.isHeart = isHeart;
    }
}
