// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.core.network;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;

/** An HTTP request. */
public class Request {
    /** Writes {@code body} to {@code out}. */
    public static void a(byte[] body, OutputStream out) {
        try {
            out.write(body);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The body of a request. */
    public interface Body {
        void writeTo(OutputStream out);
    }
}
