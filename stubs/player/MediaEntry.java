// Stand-in for a media item of the player with its clipping, live, metadata and request settings, under the name the app's merged dispatcher classes use; only the
// members they call.
package player;

import android.os.Bundle;

/** A media item of the player with its clipping, live, metadata and request settings. */
public class MediaEntry implements Bundleable {
    public static final String KEY_MEDIA_ID = "0";
    public static final String KEY_LIVE_SETTINGS = "1";
    public static final String KEY_DETAILS = "2";
    public static final String KEY_CLIPPING = "3";
    public static final String KEY_REQUEST_INFO = "4";

    public final String mediaId;
    public final ClipProperties clipping;
    public final Object localConfiguration;
    public final LiveSettings liveSettings;
    public final media.MediaDetails details;
    public final RequestInfo requestInfo;

    public MediaEntry(String mediaId, ClipProperties clipping, Object localConfiguration, LiveSettings liveSettings,
                media.MediaDetails details, RequestInfo requestInfo) {
        this.mediaId = mediaId;
        this.clipping = clipping;
        this.localConfiguration = localConfiguration;
        this.liveSettings = liveSettings;
        this.details = details;
        this.requestInfo = requestInfo;
    }

    /** Where playback of the item starts and ends. */
    public static class ClipSettings implements Bundleable {
        public static final String KEY_START = "0";
        public static final String KEY_END = "1";
        public static final String KEY_RELATIVE_TO_LIVE = "2";
        public static final String KEY_RELATIVE_TO_DEFAULT = "3";
        public static final String KEY_STARTS_AT_KEY_FRAME = "4";
        public static final ClipSettings DEFAULT = new ClipSettings(new Builder());

        public final long startMs;
        public final long endMs;
        public final boolean relativeToLiveWindow;
        public final boolean relativeToDefaultPosition;
        public final boolean startsAtKeyFrame;

        public ClipSettings(Builder builder) {
            this.startMs = builder.startMs;
            this.endMs = builder.endMs;
            this.relativeToLiveWindow = builder.relativeToLiveWindow;
            this.relativeToDefaultPosition = builder.relativeToDefaultPosition;
            this.startsAtKeyFrame = builder.startsAtKeyFrame;
        }

        public static class Builder {
            public long startMs;
            public long endMs = Long.MIN_VALUE;
            public boolean relativeToLiveWindow;
            public boolean relativeToDefaultPosition;
            public boolean startsAtKeyFrame;
        }
    }

    /** The clipping properties of an item; UNSET is no clipping. */
    public static class ClipProperties extends ClipSettings {
        public static final ClipProperties UNSET = new ClipProperties(new Builder());

        public ClipProperties(Builder builder) {
            super(builder);
        }
    }

    /** One clipping read back from a Bundle. */
    public static class Clip extends ClipProperties {
        public Clip(ClipSettings.Builder builder) {
            super(builder);
        }
    }

    /** Rebuilds clipping settings from a Bundle. */
    public static final class Clipping {
        public static final Creator CREATOR = new Creator() {
            @Override
            public Bundleable fromBundle(Bundle bundle) {
                ClipSettings.Builder builder = new ClipSettings.Builder();
                builder.startMs = bundle.getLong(ClipSettings.KEY_START, 0L);
                builder.endMs = bundle.getLong(ClipSettings.KEY_END, Long.MIN_VALUE);
                builder.relativeToLiveWindow = bundle.getBoolean(ClipSettings.KEY_RELATIVE_TO_LIVE);
                builder.relativeToDefaultPosition = bundle.getBoolean(ClipSettings.KEY_RELATIVE_TO_DEFAULT);
                builder.startsAtKeyFrame = bundle.getBoolean(ClipSettings.KEY_STARTS_AT_KEY_FRAME);
                return new Clip(builder);
            }
        };
    }

    /** Live playback settings; UNSET leaves them to the stream. */
    public static class LiveSettings implements Bundleable {
        public static final String KEY_TARGET_OFFSET = "0";
        public static final String KEY_MIN_OFFSET = "1";
        public static final String KEY_MAX_OFFSET = "2";
        public static final String KEY_MIN_SPEED = "3";
        public static final String KEY_MAX_SPEED = "4";
        public static final LiveSettings UNSET = new LiveSettings(-9223372036854775807L, -9223372036854775807L,
                -9223372036854775807L, -3.4028235E38F, -3.4028235E38F);
        public static final Creator CREATOR = new Creator() {
            @Override
            public Bundleable fromBundle(Bundle bundle) {
                return new LiveSettings(bundle.getLong(KEY_TARGET_OFFSET, -9223372036854775807L),
                        bundle.getLong(KEY_MIN_OFFSET, -9223372036854775807L), bundle.getLong(KEY_MAX_OFFSET, -9223372036854775807L),
                        bundle.getFloat(KEY_MIN_SPEED, -3.4028235E38F), bundle.getFloat(KEY_MAX_SPEED, -3.4028235E38F));
            }
        };

        public final long targetOffsetMs;
        public final long minOffsetMs;
        public final long maxOffsetMs;
        public final float minPlaybackSpeed;
        public final float maxPlaybackSpeed;

        public LiveSettings(long targetOffsetMs, long minOffsetMs, long maxOffsetMs, float minPlaybackSpeed, float maxPlaybackSpeed) {
            this.targetOffsetMs = targetOffsetMs;
            this.minOffsetMs = minOffsetMs;
            this.maxOffsetMs = maxOffsetMs;
            this.minPlaybackSpeed = minPlaybackSpeed;
            this.maxPlaybackSpeed = maxPlaybackSpeed;
        }
    }

    /** Extra request information of an item; EMPTY has none. */
    public static class RequestInfo implements Bundleable {
        public static final RequestInfo EMPTY = new RequestInfo();
        public static final Creator CREATOR = new Creator() {
            @Override
            public Bundleable fromBundle(Bundle bundle) {
                return EMPTY;
            }
        };
    }
}
