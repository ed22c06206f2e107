// Stand-in for an ExoPlayer type (the copy inside the AppLovin SDK, under a renamed package); only the members the app's merged-lambda dispatchers use.
package source;

import extractor.SeekIndex;

/** A progressive media period, with the fields its seek-map callback updates. */
public class ProgressivePeriod {
    public SeekIndex seekIndex;
    public Object metadataHeaders;
    public long durationUs = -9223372036854775807L;
    public boolean lengthKnown;
    public boolean isLive;
    public int dataType = 1;
    public Object listener;
    public boolean prepared;

    /** Marks the period prepared once it has a seek index. */
    public void maybeFinishPrepare() {
        if (!prepared && seekIndex != null) {
            prepared = true;
        }
    }
}
