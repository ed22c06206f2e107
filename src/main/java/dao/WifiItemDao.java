package dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import model.WifiItem;

/**
 * Table wifi_security_scan of wifi_security.db: one row per scanned Wi-Fi network (keyed by SSID)
 * with its last scan and its trusted (white list) flag.
 */
public final class WifiItemDao extends GameBoostDatabase {
    public static final String TABLE_NAME = "wifi_security_scan";

    public WifiItemDao(Context context) {
        super(context, OpenHelper.getInstance(context));
    }

    public boolean exists(String ssid) {
        Cursor cursor = dbHelper.getReadableDatabase().query(TABLE_NAME, new String[]{"_id"}, "SSID=?",
                new String[]{ssid == null ? "" : ssid}, null, null, null);
        try {
            return cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
    }

    /** Same as {@link #exists(String)}: the key of an item is its SSID. */
    public boolean contains(String key) {
        return exists(key);
    }

    public long insert(WifiItem item) {
        return dbHelper.getWritableDatabase().insert(TABLE_NAME, null, toValues(item));
    }

    public long add(WifiItem item) {
        return insert(item);
    }

    /** Updates the row of the item's SSID; a rescan (trusted false) keeps the row's trusted flag. */
    public int update(WifiItem item) {
        ContentValues values = toValues(item);
        if (!item.trusted) {
            values.remove("trusted");
        }
        return dbHelper.getWritableDatabase().update(TABLE_NAME, values, "SSID=?", new String[]{item.ssid});
    }

    public int delete(String ssid) {
        return dbHelper.getWritableDatabase().delete(TABLE_NAME, "SSID=?", new String[]{ssid});
    }

    public WifiItem get(String ssid) {
        List<WifiItem> items = query("SSID=?", new String[]{ssid == null ? "" : ssid});
        return items.isEmpty() ? null : items.get(0);
    }

    /** Trusted networks, newest scan first. */
    public List<WifiItem> queryTrusted() {
        return query("trusted=?", new String[]{"1"});
    }

    /** Scanned networks that are not trusted, newest scan first. */
    public List<WifiItem> queryUntrusted() {
        return query("trusted=?", new String[]{"0"});
    }

    private List<WifiItem> query(String selection, String[] args) {
        List<WifiItem> items = new ArrayList<>();
        Cursor cursor = dbHelper.getReadableDatabase().query(TABLE_NAME,
                new String[]{"SSID", "trusted", "scan_time", "risky", "risk_desc"}, selection, args, null, null,
                "scan_time DESC");
        try {
            while (cursor.moveToNext()) {
                items.add(new WifiItem(cursor.getInt(1) != 0, cursor.getString(0), cursor.getLong(2),
                        cursor.getInt(3) != 0, cursor.getString(4)));
            }
        } finally {
            cursor.close();
        }
        return items;
    }

    private static ContentValues toValues(WifiItem item) {
        ContentValues values = new ContentValues();
        values.put("SSID", item.ssid);
        values.put("trusted", item.trusted ? 1 : 0);
        values.put("scan_time", item.scanTime);
        values.put("risky", item.risky ? 1 : 0);
        values.put("risk_desc", item.riskDesc);
        return values;
    }

    /** Open helper of wifi_security.db. */
    public static final class OpenHelper extends SQLiteOpenHelper {
        private static volatile OpenHelper instance;

        private OpenHelper(Context context) {
            super(context, "wifi_security.db", null, 1);
        }

        public static OpenHelper getInstance(Context context) {
            if (instance == null) {
                synchronized (OpenHelper.class) {
                    if (instance == null) {
                        instance = new OpenHelper(context.getApplicationContext() != null ? context.getApplicationContext() : context);
                    }
                }
            }
            return instance;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "SSID TEXT NOT NULL UNIQUE, trusted INTEGER NOT NULL DEFAULT 0, scan_time INTEGER NOT NULL DEFAULT 0, "
                    + "risky INTEGER NOT NULL DEFAULT 0, risk_desc TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
