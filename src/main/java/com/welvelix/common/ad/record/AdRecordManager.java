package com.welvelix.common.ad.record;

import android.content.Context;
import android.content.SharedPreferences;

import com.welvelix.common.ad.model.AdProviderEntity;

import common.AppHandlers;

/**
 * Records when ads were shown ("ad_record" preferences): the last show time of each presenter and
 * of each presenter's provider, and how many ads each vendor showed.
 */
public final class AdRecordManager {
    private static volatile AdRecordManager instance;

    private AdRecordManager() {
    }

    public static AdRecordManager getInstance() {
        if (instance == null) {
            synchronized (AdRecordManager.class) {
                if (instance == null) {
                    instance = new AdRecordManager();
                }
            }
        }
        return instance;
    }

    private SharedPreferences prefs() {
        Context context = AppHandlers.application;
        return context == null ? null : context.getSharedPreferences("ad_record", Context.MODE_PRIVATE);
    }

    public void recordProviderShowTime(String adPresenterStr, AdProviderEntity entity, long time) {
        SharedPreferences prefs = prefs();
        if (prefs != null && entity != null) {
            prefs.edit().putLong("provider_show_time_" + adPresenterStr + "_" + entity.adVendor, time).apply();
        }
    }

    public void recordPresenterShowTime(String adPresenterStr, long time) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putLong("presenter_show_time_" + adPresenterStr, time).apply();
        }
    }

    public void recordVendorShow(String adVendor) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            String key = "vendor_show_count_" + adVendor;
            prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).apply();
        }
    }
}
