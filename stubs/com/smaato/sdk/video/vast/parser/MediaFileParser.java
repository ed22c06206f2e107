// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.video.vast.parser;

import android.util.Log;

/** Parses a media file. */
public class MediaFileParser {
    /** Logs an error in a media file. */
    public static void b(ParseError error) {
        Log.w("MediaFileParser", String.valueOf(error));
    }

    /** Logs an error in a media file's attributes. */
    public static void d(ParseError error) {
        Log.w("MediaFileParser", String.valueOf(error));
    }
}
