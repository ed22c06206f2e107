// Stand-in for the media player library's ID3 tag decoder, under the name the app's merged dispatcher classes use; only the
// members they call.
package id3;

/** Decodes ID3 tags; FramePredicate picks the frames to decode. */
public final class TagDecoder {
    public interface FramePredicate {
        boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3);
    }
}
