package controller;

import android.annotation.SuppressLint;
import android.content.Context;

import dao.WifiItemDao;
import logging.Logger2;

/**
 * Process-wide access point of the Wi-Fi security data: the scanned networks and the white list
 * live in one table, reached here as wifiItemDao, whiteListStore or dao (the same object).
 */
public final class WifiSecurityDbHelper {
    public static final Logger2 gDebug = Logger2.create(WifiSecurityDbHelper.class);

    @SuppressLint("StaticFieldLeak")
    private static volatile WifiSecurityDbHelper instance;

    public final Context context;
    public final WifiItemDao wifiItemDao;
    public final WifiItemDao whiteListStore;
    public final WifiItemDao dao;

    private WifiSecurityDbHelper(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.wifiItemDao = new WifiItemDao(this.context);
        this.whiteListStore = wifiItemDao;
        this.dao = wifiItemDao;
    }

    public static WifiSecurityDbHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (WifiSecurityDbHelper.class) {
                if (instance == null) {
                    instance = new WifiSecurityDbHelper(context);
                }
            }
        }
        return instance;
    }

    /** Whether the network with this SSID is in the white list. */
    public boolean isTrusted(String ssid) {
        model.WifiItem item = wifiItemDao.get(ssid);
        return item != null && item.trusted;
    }
}
