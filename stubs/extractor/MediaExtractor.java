// Stand-in for a media container extractor, under the name the app's merged dispatcher classes use; only the
// members they call.
package extractor;

/** A media container extractor. */
public interface MediaExtractor {

}
