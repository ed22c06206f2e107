// Stand-in for the media player library's media source event listener (MediaSourceEventListener), under the name the app's merged dispatcher classes use; only the
// members they call.
package vg;

/** Hears media load events; h(window, period, info, data) is "load completed". a_2 is one registered listener's target. */
public interface v_2 {
    default void h(int windowIndex, t_2.b periodId, n_2 loadEventInfo, q_2 mediaLoadData) {
    }

    final class a_2 {
        public final int a;
        public final t_2.b b;

        public a_2(int windowIndex, t_2.b periodId) {
            this.a = windowIndex;
            this.b = periodId;
        }
    }
}
