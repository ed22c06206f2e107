// Stand-in for a media container extractor of the media player library, under the name the app's merged dispatcher classes use; only the
// members they call.
package containerformat;

/** A media container extractor. */
public class ContainerExtractor implements extractor.Extractor {

}
