package com.applovin.exoplayer2.b;

import androidx.core.util.Consumer;

import networktraffic.usage.RecentAppScanner;

/**
 * Background query of the recent-app screen: c == 1 loads the app launches between start and end
 * and hands the list to the consumer on the worker thread.
 */
public final class b0_2 implements Runnable {
    public final RecentAppScanner a;
    public final Consumer b;
    public final int c;
    public final long d;
    public final long e;

    public b0_2(RecentAppScanner scanner, Consumer consumer, int kind, long start, long end) {
        this.a = scanner;
        this.b = consumer;
        this.c = kind;
        this.d = start;
        this.e = end;
    }

    @Override
    public final void run() {
        this.b.accept(this.a.loadAppLaunches(this.d, this.e));
    }
}
