package com.alsato.security.main.business;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.deeplink.ReminderManager;
import common.Logger;
import lib.common.core.remoteconfig.FrcHelper;
import toolbar.ToolbarController;

/**
 * The keep-alive worker behind the four periodic jobs MainApplication enqueues. Every run restarts
 * the notification toolbar when it is enabled but was stopped; "CommonWork" also checks whether a
 * feature reminder is due, and "NetworkConnectedWork" refreshes the remote config.
 */
public class KAWorker extends Worker {
    public static final Logger logger = new Logger("KAWorker");

    public KAWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        String name = getInputData().getString("name");
        logger.debug("==> doWork, " + name);
        Context context = getApplicationContext();
        try {
            ToolbarController.getInstance(context).startToolbarIfEnabled();
            if ("CommonWork".equals(name)) {
                ReminderManager.getInstance(context).remindIfNeeded();
            } else if ("NetworkConnectedWork".equals(name)) {
                FrcHelper.refresh();
            }
        } catch (Exception e) {
            logger.error("Work " + name + " failed", e);
            return Result.failure();
        }
        return Result.success();
    }
}
