// Stand-in for a source of media extractors, under the name the app's merged dispatcher classes use; only the
// members they call.
package extractor;

import android.net.Uri;
import java.util.Map;

/** A source of media extractors. */
public interface ExtractorSource {
    MediaExtractor[] buildExtractors();

    MediaExtractor[] buildExtractors(Uri location, Map<Object, Object> headers);
}
