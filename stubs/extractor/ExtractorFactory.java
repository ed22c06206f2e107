// Stand-in for an ExoPlayer type (the copy inside the AppLovin SDK, under a renamed package); only the members the app's merged-lambda dispatchers use.
package extractor;

import android.net.Uri;

import java.util.Map;

/** Makes the extractors to try for a media address. */
public interface ExtractorFactory {
    Extractor[] create(Uri uri, Map map);
}
