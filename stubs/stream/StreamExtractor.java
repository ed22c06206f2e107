// Stand-in for the extractor of raw elementary streams, under the name the app's merged dispatcher classes use; only the
// members they call.
package stream;

/** The extractor of raw elementary streams. */
public final class StreamExtractor implements extractor.MediaExtractor {

}
