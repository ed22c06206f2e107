// Stand-in for the InMobi SDK (com.inmobi.media): no network; only what the app's dispatchers call.
package com.inmobi.media;

import java.util.HashSet;
import java.util.List;

/** Counts an impression for every ad view the first time it becomes visible. */
public class ef_2 {
    public final HashSet<Object> impressed = new HashSet<>();
    public final HashSet<Object> visible = new HashSet<>();

    /** Takes a visibility change: {@code visibleViews} became visible, {@code invisibleViews} not. */
    public static void a(ef_2 tracker, List visibleViews, List invisibleViews) {
        if (visibleViews != null) {
            for (Object view : visibleViews) {
                tracker.visible.add(view);
                tracker.impressed.add(view);
            }
        }
        if (invisibleViews != null) {
            for (Object view : invisibleViews) {
                tracker.visible.remove(view);
            }
        }
    }
}
