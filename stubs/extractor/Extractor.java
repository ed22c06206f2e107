// Stand-in for an ExoPlayer type (the copy inside the AppLovin SDK, under a renamed package); only the members the app's merged-lambda dispatchers use.
package extractor;

/** A media container extractor (only its type is used by the app). */
public interface Extractor {
}
