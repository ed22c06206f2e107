// Stand-in for ExoPlayer's DRM session event listener (obfuscated name), under the name the app's merged dispatcher classes use; only the
// members they call.
package com.google.android.exoplayer2.drm;

/** ExoPlayer's DRM session event listener (obfuscated name). */
public interface e_2 {
    default void A(int windowIndex, Object mediaPeriodId) {
    }

    default void C(int windowIndex, Object mediaPeriodId, Exception error) {
    }

    default void q(int windowIndex, Object mediaPeriodId) {
    }

    /** Keys removed. */
    default void u(int windowIndex, Object mediaPeriodId) {
    }

    /** Sends DRM session events of one media period to its listeners. */
    final class a_2 {
        public final int a;
        public final Object b;
        public final java.util.List<e_2> listeners = new java.util.concurrent.CopyOnWriteArrayList<>();

        public a_2(int windowIndex, Object mediaPeriodId) {
            this.a = windowIndex;
            this.b = mediaPeriodId;
        }

        /** Keys loaded. */
        public void a() {
            for (e_2 listener : listeners) {
                listener.A(a, b);
            }
        }

        /** Session released. */
        public void c() {
            for (e_2 listener : listeners) {
                listener.q(a, b);
            }
        }

        /** Session manager error. */
        public void e(Exception error) {
            for (e_2 listener : listeners) {
                listener.C(a, b, error);
            }
        }
    }
}
