// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.core.network;

import java.io.IOException;

/** Hears the end of an HTTP call. */
public interface Callback {
    void onResponse(f_2 call, Response response);

    void onFailure(f_2 call, IOException error);
}
