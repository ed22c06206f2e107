// Stand-in for the rating of a media item, under the name the app's merged dispatcher classes use; only the
// members they call.
package mediaplayer;

/** The rating of a media item. */
public abstract class Rating implements Restorable {
    public static final String KEY_RATING_TYPE = "0";
}
