// Stand-in for an ExoPlayer type (the copy inside the AppLovin SDK, under a renamed package); only the members the app's merged-lambda dispatchers use.
package media;

/** A yes/no rating: unset (no-argument) or set to a value. */
public class FlagFrame extends MediaInfo {
    public static final String KEY_FLAG = Integer.toString(1, 36);
    public static final String KEY_VALUE = Integer.toString(2, 36);

    public final boolean isSet;
    public final boolean value;

    public FlagFrame() {
        this.isSet = false;
        this.value = false;
    }

    public FlagFrame(boolean value) {
        this.isSet = true;
        this.value = value;
    }
}
