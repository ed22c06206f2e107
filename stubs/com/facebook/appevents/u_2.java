// Stand-in for the Facebook SDK's app events of one session (SessionEventsState), under the name the app's merged dispatcher classes use; only the
// members they call.
package com.facebook.appevents;

import java.util.ArrayList;
import java.util.List;

/** The app events gathered for one app id, not yet sent. */
public final class u_2 {
    public final List<d> events = new ArrayList<>();

    public synchronized void a(d event) {
        events.add(event);
    }
}
