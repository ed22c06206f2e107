// Stand-in for the Facebook SDK's argument checks (Validate), under the name the app's merged dispatcher classes use; only the
// members they call.
package com.facebook.internal;

import java.util.Collection;

/** Argument checks used before a graph request batch runs. */
public final class g0_2 {
    private g0_2() {
    }

    /** Throws when the batch is empty or holds a null request. */
    public static void c(fbcore.RequestBatch batch) {
        Collection<?> requests = batch.requests;
        if (requests.isEmpty()) {
            throw new IllegalArgumentException("Container 'requests' cannot be empty");
        }
        for (Object request : requests) {
            if (request == null) {
                throw new NullPointerException("Container 'requests' cannot contain null values");
            }
        }
    }
}
