package com.alsato.security.callassistant.business;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.alsato.security.callassistant.config.CallAssistantConfig;
import com.alsato.security.callassistant.db.CallBlockDatabase;

/**
 * The call blocker: its black and white lists (kept in {@link CallBlockDatabase}) and whether it
 * can run (switched on, and allowed to read the phone state and end calls).
 */
public final class CallAssistantManager {
    @SuppressLint("StaticFieldLeak")
    private static volatile CallAssistantManager instance;

    /** One number list of the database (blacklist or whitelist). */
    public static final class NumberList {
        public final CallBlockDatabase database;
        public final String table;

        NumberList(CallBlockDatabase database, String table) {
            this.database = database;
            this.table = table;
        }

        public boolean contains(String number) {
            return number != null && database.contains(table, number);
        }

        public long add(String number, String name) {
            return database.addNumber(table, number, name);
        }

        public int remove(String number) {
            return database.removeNumber(table, number);
        }
    }

    public final Context context;
    public final CallBlockDatabase database;
    public final NumberList blacklist;
    public final NumberList whitelist;

    private CallAssistantManager(Context context) {
        this.context = context;
        this.database = new CallBlockDatabase(context);
        this.blacklist = new NumberList(database, CallBlockDatabase.TABLE_BLACKLIST);
        this.whitelist = new NumberList(database, CallBlockDatabase.TABLE_WHITELIST);
    }

    public static CallAssistantManager getInstance(Context context) {
        // Made again for a new application (each Robolectric test has its own).
        if (instance == null || instance.context != context.getApplicationContext()) {
            synchronized (CallAssistantManager.class) {
                if (instance == null || instance.context != context.getApplicationContext()) {
                    Context app = context.getApplicationContext();
                    instance = new CallAssistantManager(app == null ? context : app);
                }
            }
        }
        return instance;
    }

    public boolean isEnabled() {
        return CallAssistantConfig.isCallAssistantEnabled(context);
    }

    /** True when the phone state may be read, so incoming calls can be checked. */
    public boolean isCallAssistantActive() {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean isBlacklisted(String number) {
        return blacklist.contains(number);
    }

    public int getBlockCount() {
        return database.getBlockCount();
    }
}
