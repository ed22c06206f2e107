// Stand-in for com.google.firebase.concurrent.ExecutorsRegistrar (firebase-common): Firebase's
// shared executors, as the app's code reads them (static fields a, b, c).
package com.google.firebase.concurrent;

import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.Lazy;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * The background (a), lite (b) and blocking (c) scheduled executors, each made on first use.
 */
public class ExecutorsRegistrar implements ComponentRegistrar {
    public static final Lazy<ScheduledExecutorService> a = new Lazy<>(() -> Executors.newScheduledThreadPool(2, daemon("Firebase Background")));
    public static final Lazy<ScheduledExecutorService> b = new Lazy<>(() -> Executors.newScheduledThreadPool(1, daemon("Firebase Lite")));
    public static final Lazy<ScheduledExecutorService> c = new Lazy<>(() -> Executors.newScheduledThreadPool(2, daemon("Firebase Blocking")));

    private static java.util.concurrent.ThreadFactory daemon(String name) {
        return runnable -> {
            Thread thread = new Thread(runnable, name);
            thread.setDaemon(true);
            return thread;
        };
    }

    @Override
    public List<?> getComponents() {
        return Collections.emptyList();
    }
}
