// Stand-in for the media player library's media source list (MediaSourceList), under the name the app's merged dispatcher classes use; only the
// members they call.
package uf;

/** The playlist's media sources; h gets the load events of all of them; a_2 is a forwarding listener (this$0 = the list). */
public class y0_2 {
    public Events h;

    public interface Events {
        void x(Integer windowIndex, vg.t_2.b periodId, vg.n_2 loadEventInfo, vg.q_2 mediaLoadData);
    }

    public static final class a_2 {
        public final y0_2 this$0;

        public a_2(y0_2 owner) {
            this.this$0 = owner;
        }
    }
}
