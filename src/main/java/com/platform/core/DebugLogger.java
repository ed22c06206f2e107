package com.platform.core;

import common.Logger;

/**
 * The app's logger under the name some screens use (a {@link Logger}; tags from the class).
 */
public class DebugLogger extends Logger {
    public DebugLogger(String tag) {
        super(tag);
    }

    public static DebugLogger forClass(Class<?> cls) {
        return new DebugLogger(tagOf(cls));
    }

    public static DebugLogger create(Class<?> cls) {
        return forClass(cls);
    }
}
