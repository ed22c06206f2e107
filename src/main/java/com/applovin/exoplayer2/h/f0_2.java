package com.applovin.exoplayer2.h;

import androidx.core.util.Consumer;
import androidx.core.util.Pair;

import com.alsato.security.calvovia.model.ScreenshotImage;

import java.util.List;

import screenshot.cleanup.ScreenshotCleaner;

/**
 * Cleaner task of the screenshot screen (c == 2): moves each screenshot into the recycle bin,
 * reports (image, moved) to the consumer, and runs onDone once afterwards. The batch holds the
 * cleaner's lock, as ScreenshotRenameTask (the way back) does.
 */
public final class f0_2 implements Runnable {
    public final ScreenshotCleaner a;
    public final List b;
    public final Consumer d;
    public final Runnable e;
    public final int c;

    public f0_2(ScreenshotCleaner cleaner, List images, Consumer consumer, Runnable onDone, int kind) {
        this.a = cleaner;
        this.b = images;
        this.d = consumer;
        this.e = onDone;
        this.c = kind;
    }

    @Override
    public final void run() {
        ScreenshotCleaner cleaner = this.a;
        synchronized (cleaner) {
            for (ScreenshotImage image : (List<ScreenshotImage>) this.b) {
                boolean moved = cleaner.moveToRecycleBin(image);
                this.d.accept(new Pair<>(image, moved));
            }
        }
        this.e.run();
    }
}
