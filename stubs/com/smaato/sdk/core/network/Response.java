// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.core.network;

import java.io.Closeable;

/** An HTTP response. */
public class Response implements Closeable {
    public final int code;

    public Response(int code) {
        this.code = code;
    }

    @Override
    public void close() {
    }
}
