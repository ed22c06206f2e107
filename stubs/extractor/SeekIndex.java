// Stand-in for an ExoPlayer type (the copy inside the AppLovin SDK, under a renamed package); only the members the app's merged-lambda dispatchers use.
package extractor;

/** Where a stream can be sought to; Unseekable allows only the start. */
public interface SeekIndex {
    long getDurationUs();

    boolean isSeekable();

    class Unseekable implements SeekIndex {
        public final long durationUs;

        public Unseekable(long durationUs) {
            this.durationUs = durationUs;
        }

        @Override
        public long getDurationUs() {
            return durationUs;
        }

        @Override
        public boolean isSeekable() {
            return false;
        }
    }
}
