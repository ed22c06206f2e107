// Stand-in for the rating of a media item, under the name the app's merged dispatcher classes use; only the
// members they call.
package media;

/** The rating of a media item. */
public abstract class RatingBase implements player.Bundleable {
    public static final String KEY_RATING_TYPE = "0";
}
