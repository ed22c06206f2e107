package com.alsato.security.main.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import common.Logger;

/**
 * The app's keep-alive service on Android 7.0 and older when the notification toolbar is off: a
 * sticky started service that keeps the process, and with it the app's monitors and receivers,
 * running.
 */
public class MainService extends Service {
    public static final Logger logger = new Logger("MainService");

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        logger.debug("==> onStartCommand");
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
