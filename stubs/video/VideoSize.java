// Stand-in for the media player library's video size, under the name the app's merged dispatcher classes use; only the
// members they call.
package video;

/** Width, height, rotation and pixel ratio of a video, kept in a Bundle under the KEY_* keys. */
public final class VideoSize implements player.Bundleable {
    public static final String KEY_WIDTH = "0";
    public static final String KEY_HEIGHT = "1";
    public static final String KEY_ROTATION = "2";
    public static final String KEY_PIXEL_RATIO = "3";

    public final int width;
    public final int height;
    public final int unappliedRotationDegrees;
    public final float pixelWidthHeightRatio;

    public VideoSize(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        this.width = width;
        this.height = height;
        this.unappliedRotationDegrees = unappliedRotationDegrees;
        this.pixelWidthHeightRatio = pixelWidthHeightRatio;
    }
}
