// Stand-in for an ExoPlayer type (the copy inside the AppLovin SDK, under a renamed package); only the members the app's merged-lambda dispatchers use.
package media;

import android.net.Uri;
import android.os.Bundle;

/** A text item; Payload holds its address, text and extras. */
public class TextFrame {
    public static class Payload extends MediaInfo {
        public static final String KEY_URI = Integer.toString(0, 36);
        public static final String KEY_TEXT = Integer.toString(1, 36);
        public static final String KEY_EXTRAS = Integer.toString(2, 36);

        public final Uri uri;
        public final String text;
        public final Bundle extras;

        public Payload(Builder builder) {
            this.uri = builder.uri;
            this.text = builder.text;
            this.extras = builder.extras;
        }

        public static class Builder {
            public Uri uri;
            public String text;
            public Bundle extras;
        }
    }
}
