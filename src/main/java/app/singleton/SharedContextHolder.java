/*
 * Lazily creates one process-wide holder around the shared ContextBoundCache, using double-checked
 * locking for each. Only the context from the first call is used; later calls return the existing
 * instance whatever context they pass.
 */
package app.singleton;

import android.annotation.SuppressLint;
import android.content.Context;

import contextcache.ContextBoundCache;

public final class SharedContextHolder {

    @SuppressLint("StaticFieldLeak")
    public static SharedContextHolder instance;

    public final ContextBoundCache store;

    public SharedContextHolder(final Context ctx) {
        // A cache already created before this holder is reused rather than replaced.
        if (ContextBoundCache.instance == null) {
            synchronized (ContextBoundCache.class) {
                if (ContextBoundCache.instance == null) {
                    ContextBoundCache.instance = new ContextBoundCache(ctx);
                }
            }
        }
        this.store = ContextBoundCache.instance;
    }

    public static SharedContextHolder getInstance(final Context ctx) {
        if (instance == null) {
            synchronized (SharedContextHolder.class) {
                if (instance == null) {
                    instance = new SharedContextHolder(ctx);
                }
            }
        }
        return instance;
    }

}
