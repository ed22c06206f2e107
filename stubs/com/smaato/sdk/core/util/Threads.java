// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.core.util;

import com.smaato.sdk.core.util.fi.NullableSupplier;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/** Thread helpers. */
public final class Threads {
    private Threads() {
    }

    /** Runs {@code task} once: only when {@code done} was not set yet. */
    public static void c(Runnable task, AtomicBoolean done) {
        if (done.compareAndSet(false, true)) {
            task.run();
        }
    }

    /** Puts what {@code supplier} gives into {@code result}, then releases {@code latch}. */
    @SuppressWarnings("unchecked")
    public static void d(AtomicReference result, NullableSupplier supplier, CountDownLatch latch) {
        try {
            result.set(supplier.get());
        } finally {
            latch.countDown();
        }
    }
}
