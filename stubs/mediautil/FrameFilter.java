// Stand-in for the filter deciding which ID3 frames are decoded, under the name the app's merged dispatcher classes use; only the
// members they call.
package mediautil;

/** The filter deciding which ID3 frames are decoded. */
public interface FrameFilter {
    boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3);
}
