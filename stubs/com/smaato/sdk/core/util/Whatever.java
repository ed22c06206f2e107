// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.core.util;

/** A value that means "done", for consumers that need no value. */
public enum Whatever {
    INSTANCE
}
