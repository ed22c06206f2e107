// Stand-in for a rating in stars, under the name the app's merged dispatcher classes use; only the
// members they call.
package media;

/** A rating in stars. */
public final class StarsRating extends RatingBase {
    public static final String KEY_MAX_STARS = "1";
    public static final String KEY_STAR_RATING = "2";
    public final int maxStars;
    public final float starRating;

    public StarsRating(int maxStars) {
        mediautil.Checks.checkArgument(maxStars > 0);
        this.maxStars = maxStars;
        this.starRating = -1.0F;
    }

    public StarsRating(int maxStars, float starRating) {
        mediautil.Checks.checkArgument(maxStars > 0);
        mediautil.Checks.checkArgument(starRating >= 0.0F && starRating <= maxStars);
        this.maxStars = maxStars;
        this.starRating = starRating;
    }
}
