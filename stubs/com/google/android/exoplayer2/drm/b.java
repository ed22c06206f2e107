// Stand-in for ExoPlayer 2's DefaultDrmSessionManager (obfuscated name b in
// com.google.android.exoplayer2.drm; ExoPlayer is not served by Maven Central). Only the members
// the app's dispatcher uses: no DRM session is ever opened in this build.
package com.google.android.exoplayer2.drm;

import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

/**
 * The DRM session manager: p counts prepare calls, t is the playback looper, n holds the
 * pre-acquired session references, e() acquires a session (none here: null).
 */
public class b {
    public int p;
    public Looper t;
    public final Set<d> n = new HashSet<>();

    /** Acquires a session for the format; no DRM scheme is supported here, so none is acquired. */
    public Object e(Looper playbackLooper, Object eventDispatcher, Object format, boolean shouldReleasePreacquiredSessionsBeforeRetrying) {
        return null;
    }

    /** A session reference acquired ahead of use: d the session, c its event dispatcher, e released. */
    public static class d {
        public final b this$0;
        public final Object c;
        public Object d;
        public boolean e;

        public d(b manager, Object eventDispatcher) {
            this.this$0 = manager;
            this.c = eventDispatcher;
        }
    }
}
