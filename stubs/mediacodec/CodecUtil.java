// Stand-in for the media codec lookup helpers, under the name the app's merged dispatcher classes use; only the
// members they call.
package mediacodec;

import java.util.regex.Pattern;

/** The media codec lookup helpers. */
public final class CodecUtil {
    public static final Pattern PATTERN = Pattern.compile("^\\D?(\\d+)$");
    public static final Pattern pattern = PATTERN;

    /** Ranks codecs; a higher score is preferred. */
    public interface ScoreProvider<T> {
        int getScore(T info);
    }
}
