// Stand-in for a media codec's description, under the name the app's merged dispatcher classes use; only the
// members they call.
package mediacodec;

/** A media codec's description. */
public class CodecInfo {
    public final String name;

    public CodecInfo(String name) {
        this.name = name;
    }
}
