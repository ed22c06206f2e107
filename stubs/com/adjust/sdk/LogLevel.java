// Stand-in for the Adjust SDK (com.adjust.sdk, not served by Maven Central): log levels.
package com.adjust.sdk;

/** The levels the Adjust SDK logs at, from most to least verbose. */
public enum LogLevel {
    VERBOSE(2), DEBUG(3), INFO(4), WARN(5), ERROR(6), ASSERT(7), SUPPRESS(8);

    public final int androidLogLevel;

    LogLevel(int androidLogLevel) {
        this.androidLogLevel = androidLogLevel;
    }
}
