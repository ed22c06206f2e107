/*
 * Handles each queued job by obtaining the ScreenshotCleaner once, caching it in a field for later
 * jobs, and giving the cleaner's executor a DeferredCallRunnable that carries the cleaner and a
 * ScreenshotResultHandler bound to this service; the intent's contents are not read.
 */
package com.alsato.security.calvovia.service;

import android.content.Intent;

import androidx.annotation.NonNull;

import shared.BaseJobIntentService;

import logging.Logger2;

import screenshot.cleanup.ScreenshotCleaner;
import screenshot.cleanup.ScreenshotResultHandler;

public class CleanScreenshotRecycleBinJobIntentService extends BaseJobIntentService {

    public static final Logger2 LOG = new Logger2("CleanScreenshotRecycleBinJobIntentService");

    public ScreenshotCleaner cleaner;

    @Override
    public final void onHandleWork(@NonNull Intent intent) {
        if (cleaner == null) {
            cleaner = ScreenshotCleaner.getInstance(getApplicationContext());
        }
        ScreenshotCleaner currentCleaner = cleaner;
        ScreenshotResultHandler handler = new ScreenshotResultHandler(this, 1);
        currentCleaner.executor.execute(new androidx.core.location.DeferredCallRunnable(currentCleaner, handler));
    }
}
