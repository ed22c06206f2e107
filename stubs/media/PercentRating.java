// Stand-in for a rating in percent, under the name the app's merged dispatcher classes use; only the
// members they call.
package media;

/** A rating in percent. */
public final class PercentRating extends RatingBase {
    public static final String KEY_PERCENT = "1";
    public final float percent;

    public PercentRating() {
        this.percent = -1.0F;
    }

    public PercentRating(float percent) {
        mediautil.Checks.checkArgument(percent >= 0.0F && percent <= 100.0F);
        this.percent = percent;
    }
}
