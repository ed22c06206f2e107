// Stand-in for a rating in stars, under the name the app's merged dispatcher classes use; only the
// members they call.
package mediaplayer;

import android.os.Bundle;

/** A rating in stars. */
public final class StarRating extends Rating {
    public static final Creator<Restorable> CREATOR = new Creator<Restorable>() {
        @Override
        public Restorable fromBundle(Bundle bundle) {
            return new StarRating(bundle.getInt("1", 5), bundle.getFloat("2", -1.0F));
        }
    };
    public final int maxStars;
    public final float starRating;

    public StarRating(int maxStars, float starRating) {
        this.maxStars = maxStars;
        this.starRating = starRating;
    }
}
