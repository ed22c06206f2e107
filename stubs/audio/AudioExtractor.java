// Stand-in for an ExoPlayer type (the copy inside the AppLovin SDK, under a renamed package); only the members the app's merged-lambda dispatchers use.
package audio;

import extractor.Extractor;

/** The extractor of plain audio streams. */
public class AudioExtractor implements Extractor {
}
