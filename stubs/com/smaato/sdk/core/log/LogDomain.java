// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.core.log;

/** Areas of the SDK log. */
public enum LogDomain {
    BROWSER,
    CORE;
}
