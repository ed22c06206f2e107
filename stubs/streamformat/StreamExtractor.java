// Stand-in for a media stream extractor of the media player library, under the name the app's merged dispatcher classes use; only the
// members they call.
package streamformat;

/** A media stream extractor. */
public class StreamExtractor implements extractor.Extractor {

}
