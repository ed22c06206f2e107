// Stand-in for the media player library's media source (MediaSource), under the name the app's merged dispatcher classes use; only the
// members they call.
package vg;

/** A media source; b identifies one of its periods. */
public interface t_2 {
    final class b {
        public final Object periodUid;

        public b(Object periodUid) {
            this.periodUid = periodUid;
        }
    }
}
