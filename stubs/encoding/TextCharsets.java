// Stand-in for the character sets of the SDK's text helpers, under the name the app's merged dispatcher classes use; only the
// members they call.
package encoding;

import java.nio.charset.Charset;

/** Character sets. */
public final class TextCharsets {
    public static final Charset DEFAULT = Charset.forName("UTF-8");

    private TextCharsets() {
    }
}
