package com.alsato.security.telsara.service;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.alsato.security.telsara.ui.presenter.TelsaRaSettingPresenter;

import org.json.JSONArray;

import java.util.Map;

import appconfig.NotificationCleanConfig;
import config.ConfigManager;
import logging.Logger2;

/**
 * Brings the notification cleaner's per-app settings in line with the remote configuration: the
 * apps of "NotificationCleanWhiteList" keep their notifications, unless the user chose otherwise.
 */
public class SyncNCConfigJobIntentService extends JobIntentService {
    public static final Logger2 LOG = Logger2.create(SyncNCConfigJobIntentService.class);

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        JSONArray whiteList = ConfigManager.getInstance().getArray("app", "NotificationCleanWhiteList");
        if (whiteList == null || whiteList.length() == 0) {
            LOG.debug("No notification clean white list in config");
            return;
        }
        Map<String, Integer> stored = TelsaRaSettingPresenter.readStoredConfigs(this);
        int added = 0;
        for (int i = 0; i < whiteList.length(); i++) {
            String packageName = whiteList.optString(i, null);
            if (packageName == null || packageName.isEmpty() || stored.containsKey(packageName)) {
                continue;
            }
            TelsaRaSettingPresenter.saveConfig(this, packageName, NotificationCleanConfig.INTERCEPT_NONE);
            added++;
        }
        LOG.debug("Synced notification clean config, white-listed apps added: " + added);
    }
}
