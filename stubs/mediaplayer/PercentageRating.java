// Stand-in for a rating in percent, under the name the app's merged dispatcher classes use; only the
// members they call.
package mediaplayer;

import android.os.Bundle;

/** A rating in percent. */
public final class PercentageRating extends Rating {
    public static final Creator<Restorable> CREATOR = new Creator<Restorable>() {
        @Override
        public Restorable fromBundle(Bundle bundle) {
            return new PercentageRating(bundle.getFloat("1", -1.0F));
        }
    };
    public final float percent;

    public PercentageRating(float percent) {
        this.percent = percent;
    }
}
