// Stand-in for the media player library's video size (obfuscated name), under the name the app's merged dispatcher classes use; only the
// members they call.
package mh;

/** Width and height of a video. */
public class o_2 {
    public final int width;
    public final int height;

    public o_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
