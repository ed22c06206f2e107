// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.core.network;

import java.io.IOException;

/** An HTTP call. */
public class f_2 {
    public final String url;

    public f_2(String url) {
        this.url = url;
    }

    /** Runs the call; there is no network here, so it always fails. */
    public Response call() throws IOException {
        throw new IOException("No network: " + url);
    }
}
