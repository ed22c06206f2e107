// Stand-in for the media player library's player implementation state (ExoPlayerImpl), under the name the app's merged dispatcher classes use; only the
// members they call.
package player;

import java.util.ArrayList;
import java.util.List;

/**
 * The player-side state the merged dispatchers read and update: pending acks and discontinuity flags,
 * the current playback info, masking position, the media source holders and the last metadata.
 */
public class PlayerState {
    /** Number of players made. */
    public static int count;
    /** The state a new player starts in (idle). */
    public static final int DEFAULT_STATE = 1;

    public Object player;
    public int suppressionReason;
    public Object mediaMetadata;
    public int pendingOperationAcks;
    public int pendingDiscontinuityReason;
    public boolean pendingDiscontinuity;
    public int pendingPlayWhenReadyChangeReason;
    public PlaybackInfo playbackInfo = new PlaybackInfo(null, new PeriodId(null, -1), 0L, 0L);
    public int maskingWindowIndex = -1;
    public long maskingPositionMs;
    public final List<Holder> holders = new ArrayList<>();
    public final Timeline.Period period = new Timeline.Period();
    /** The last discontinuity handed on by updatePlaybackInfo (-1: none). */
    public int lastDiscontinuityReason = -1;
    public long lastDiscontinuityPositionUs;

    public PlayerState() {
        count++;
    }

    /** Takes the new playback info; a reported discontinuity is remembered with its position. */
    public void updatePlaybackInfo(PlaybackInfo info, int timelineChangeReason, int playWhenReadyChangeReason,
                                   boolean positionDiscontinuity, int discontinuityReason, long discontinuityPositionUs) {
        this.playbackInfo = info;
        if (positionDiscontinuity) {
            this.lastDiscontinuityReason = discontinuityReason;
            this.lastDiscontinuityPositionUs = discontinuityPositionUs;
        }
    }

    /** One media source held by the player, with its current timeline. */
    public static final class Holder {
        public final Object uid;
        public Timeline timeline;

        public Holder(Object uid, Timeline timeline) {
            this.uid = uid;
            this.timeline = timeline;
        }
    }

    /** The player's listener of its internal events; this$0 is the player state it belongs to. */
    public static class InternalListener {
        public final PlayerState this$0;

        public InternalListener(PlayerState owner) {
            this.this$0 = owner;
        }
    }

    /** Identifies a period (its uid) and, for an ad, the ad group (-1 otherwise). */
    public static final class PeriodId {
        public final Object periodUid;
        public final int adGroupIndex;

        public PeriodId(Object periodUid, int adGroupIndex) {
            this.periodUid = periodUid;
            this.adGroupIndex = adGroupIndex;
        }

        public boolean isAd() {
            return adGroupIndex != -1;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof PeriodId)) {
                return false;
            }
            PeriodId other = (PeriodId) o;
            return adGroupIndex == other.adGroupIndex
                    && (periodUid == null ? other.periodUid == null : periodUid.equals(other.periodUid));
        }

        @Override
        public int hashCode() {
            return (periodUid == null ? 0 : periodUid.hashCode()) * 31 + adGroupIndex;
        }
    }

    /** What is playing: the timeline, the period, the requested and the current position. */
    public static final class PlaybackInfo {
        public final Timeline timeline;
        public final PeriodId periodId;
        public final long requestedPositionUs;
        public long positionUs;

        public PlaybackInfo(Timeline timeline, PeriodId periodId, long requestedPositionUs, long positionUs) {
            this.timeline = timeline != null ? timeline : Timeline.EMPTY;
            this.periodId = periodId;
            this.requestedPositionUs = requestedPositionUs;
            this.positionUs = positionUs;
        }
    }
}
