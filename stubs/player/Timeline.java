// Stand-in for the media player's timeline of windows and periods, under the name the app's merged dispatcher classes use; only the
// members they call.
package player;

/** The media player's timeline of windows and periods. */
public abstract class Timeline {
    /** A timeline with no windows and no periods. */
    public static final Timeline EMPTY = new Timeline() {
    };

    /** Number of windows (none unless a subclass has some). */
    public int getWindowCount() {
        return 0;
    }

    public boolean isEmpty() {
        return getWindowCount() == 0;
    }

    /** Fills period for the period with this uid and returns it (here: the uid only). */
    public Period getPeriodByUid(Object uid, Period period) {
        period.uid = uid;
        return period;
    }

    /** One window of the timeline (what the user sees as one item). */
    public static final class Window implements mediaplayer.Restorable, Bundleable {
        public static final Object SINGLE_WINDOW_UID = new Object();
        public static final String KEY_MEDIA_ITEM = "1";
        public static final String KEY_PRESENTATION_START = "2";
        public static final String KEY_WINDOW_START = "3";
        public static final String KEY_ELAPSED_REALTIME_OFFSET = "4";
        public static final String KEY_SEEKABLE = "5";
        public static final String KEY_DYNAMIC = "6";
        public static final String KEY_LIVE_CONFIGURATION = "7";
        public static final String KEY_PLACEHOLDER = "8";
        public static final String KEY_DEFAULT_POSITION = "9";
        public static final String KEY_DURATION = "10";
        public static final String KEY_FIRST_PERIOD_INDEX = "11";
        public static final String KEY_LAST_PERIOD_INDEX = "12";
        public static final String KEY_POSITION_IN_FIRST_PERIOD = "13";

        public Object uid;
        public mediaplayer.MediaItem mediaItem;
        public Object manifest;
        public long presentationStartTimeMs;
        public long windowStartTimeMs;
        public long elapsedRealtimeEpochOffsetMs;
        public boolean isSeekable;
        public boolean isDynamic;
        public mediaplayer.MediaItem.LiveConfiguration liveConfiguration;
        public long defaultPositionUs;
        public long durationUs;
        public int firstPeriodIndex;
        public int lastPeriodIndex;
        public long positionInFirstPeriodUs;
        public boolean isPlaceholder;

        public Window set(Object uid, mediaplayer.MediaItem mediaItem, Object manifest, long presentationStartTimeMs,
                          long windowStartTimeMs, long elapsedRealtimeEpochOffsetMs, boolean isSeekable, boolean isDynamic,
                          mediaplayer.MediaItem.LiveConfiguration liveConfiguration, long defaultPositionUs, long durationUs,
                          int firstPeriodIndex, int lastPeriodIndex, long positionInFirstPeriodUs) {
            this.uid = uid;
            this.mediaItem = mediaItem;
            this.manifest = manifest;
            this.presentationStartTimeMs = presentationStartTimeMs;
            this.windowStartTimeMs = windowStartTimeMs;
            this.elapsedRealtimeEpochOffsetMs = elapsedRealtimeEpochOffsetMs;
            this.isSeekable = isSeekable;
            this.isDynamic = isDynamic;
            this.liveConfiguration = liveConfiguration;
            this.defaultPositionUs = defaultPositionUs;
            this.durationUs = durationUs;
            this.firstPeriodIndex = firstPeriodIndex;
            this.lastPeriodIndex = lastPeriodIndex;
            this.positionInFirstPeriodUs = positionInFirstPeriodUs;
            this.isPlaceholder = false;
            return this;
        }
    }

    /** One period of the timeline (a piece of media of a window). */
    public static final class Period implements Bundleable {
        public static final String KEY_WINDOW_INDEX = "0";
        public static final String KEY_DURATION = "1";
        public static final String KEY_POSITION_IN_WINDOW = "2";
        public static final String KEY_PLACEHOLDER = "3";
        public static final String KEY_AD_STATE = "4";

        public Object id;
        public Object uid;
        public int windowIndex;
        public long durationUs;
        public long positionInWindowUs;
        public ads.AdState adPlaybackState = ads.AdState.NONE;
        public boolean isPlaceholder;

        public Period set(Object id, Object uid, int windowIndex, long durationUs, long positionInWindowUs,
                          ads.AdState adPlaybackState, boolean isPlaceholder) {
            this.id = id;
            this.uid = uid;
            this.windowIndex = windowIndex;
            this.durationUs = durationUs;
            this.positionInWindowUs = positionInWindowUs;
            this.adPlaybackState = adPlaybackState;
            this.isPlaceholder = isPlaceholder;
            return this;
        }
    }
}
