package com.alsato.security.applock.service;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.alsato.security.applock.config.ConfigChangeController;

import app.lock.security.AppLockHelper;

import logging.Logger2;

/**
 * Periodic maintenance (enqueued by MainPresenter): drops locked apps that are no longer
 * installed, then records the run time as "last_clean_locked_app_db_time".
 */
public class CleanLockedAppDBJobIntentService extends JobIntentService {
    public static final Logger2 LOG = Logger2.create(CleanLockedAppDBJobIntentService.class);

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        Context context = getApplicationContext();
        int removed = AppLockHelper.getInstance(context).lockedAppDao.removeUninstalledApps();
        LOG.debug("Removed uninstalled locked apps: " + removed);
        if (removed > 0) {
            ConfigChangeController.notifyConfigChanged(ConfigChangeController.CHANGE_LOCKED_APPS, context);
        }
        SharedPreferences sp = context.getSharedPreferences("app_lock", Context.MODE_PRIVATE);
        if (sp != null) {
            sp.edit().putLong("last_clean_locked_app_db_time", System.currentTimeMillis()).apply();
        }
    }
}
