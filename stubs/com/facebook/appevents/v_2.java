// Stand-in for the Facebook SDK's user data store (com.facebook.appevents.v_2, the shrunken name
// the app's dispatcher uses). Data stays in the app's own preferences; nothing is sent.
package com.facebook.appevents;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.atomic.AtomicBoolean;

import common.AppHandlers;

/**
 * d: whether the store was opened; b(): opens it; c: its preferences.
 */
public final class v_2 {
    public static final AtomicBoolean d = new AtomicBoolean(false);
    public static SharedPreferences c;

    private v_2() {
    }

    public static synchronized void b() {
        if (d.get()) {
            return;
        }
        c = AppHandlers.application.getSharedPreferences("com.facebook.appevents.UserDataStore", Context.MODE_PRIVATE);
        d.set(true);
    }
}
