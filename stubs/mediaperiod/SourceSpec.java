// Stand-in for the media player library's media period id holder (renamed mediaperiod.SourceSpec).
package mediaperiod;

/** Media source specification. */
public class SourceSpec {

    /** Identifies a media period. */
    public static class PeriodId {
        public final Object periodUid;

        public PeriodId(Object periodUid) {
            this.periodUid = periodUid;
        }
    }
}
