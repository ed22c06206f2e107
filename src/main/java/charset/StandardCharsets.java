package charset;

import java.nio.charset.Charset;

/** The charsets the app hashes text with. {@link #CHARSET} is UTF-8. */
public final class StandardCharsets {
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    public static final Charset CHARSET = UTF_8;

    private StandardCharsets() {
    }
}
