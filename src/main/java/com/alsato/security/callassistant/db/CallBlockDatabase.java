package com.alsato.security.callassistant.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.alsato.security.callassistant.model.ContactInfo;

import java.util.ArrayList;
import java.util.List;

import dao.GameBoostDatabase;

/**
 * The call blocker's database ("call_block.db"): the blacklist, the whitelist (numbers with their
 * names) and the history of blocked calls ("call_block_hisotry").
 */
public final class CallBlockDatabase extends GameBoostDatabase {
    public static final String TABLE_BLACKLIST = "blacklist";
    public static final String TABLE_WHITELIST = "whitelist";
    public static final String TABLE_HISTORY = "call_block_hisotry";

    static final class Helper extends SQLiteOpenHelper {
        final Context context;

        Helper(Context context) {
            super(context, "call_block.db", null, 1);
            this.context = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE blacklist (_id INTEGER PRIMARY KEY AUTOINCREMENT, phone_number TEXT NOT NULL UNIQUE, name TEXT, add_time INTEGER)");
            db.execSQL("CREATE TABLE whitelist (_id INTEGER PRIMARY KEY AUTOINCREMENT, phone_number TEXT NOT NULL UNIQUE, name TEXT, add_time INTEGER)");
            db.execSQL("CREATE TABLE call_block_hisotry (_id INTEGER PRIMARY KEY AUTOINCREMENT, phone_number TEXT NOT NULL, block_time INTEGER NOT NULL)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    private static volatile Helper helper;

    private static Helper helper(Context context) {
        // Made again for a new application (each Robolectric test has its own).
        if (helper == null || helper.context != context.getApplicationContext()) {
            synchronized (CallBlockDatabase.class) {
                if (helper == null || helper.context != context.getApplicationContext()) {
                    Context app = context.getApplicationContext();
                    helper = new Helper(app == null ? context : app);
                }
            }
        }
        return helper;
    }

    public CallBlockDatabase(Context context) {
        super(context, helper(context));
    }

    /** Digits and a leading '+' only, so "+1 (555) 010-0000" and "+15550100000" match. */
    public static String normalize(String number) {
        if (number == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < number.length(); i++) {
            char c = number.charAt(i);
            if (Character.isDigit(c) || (c == '+' && sb.length() == 0)) {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    public long addNumber(String table, String number, String name) {
        ContentValues values = new ContentValues();
        values.put("phone_number", normalize(number));
        values.put("name", name);
        values.put("add_time", System.currentTimeMillis());
        return dbHelper.getWritableDatabase().insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public int removeNumber(String table, String number) {
        return dbHelper.getWritableDatabase().delete(table, "phone_number = ?", new String[]{normalize(number)});
    }

    public boolean contains(String table, String number) {
        try (Cursor c = dbHelper.getReadableDatabase().query(table, new String[]{"_id"}, "phone_number = ?",
                new String[]{normalize(number)}, null, null, null)) {
            return c.moveToFirst();
        }
    }

    public List<ContactInfo> getNumbers(String table) {
        List<ContactInfo> list = new ArrayList<>();
        try (Cursor c = dbHelper.getReadableDatabase().query(table, new String[]{"_id", "name", "phone_number"}, null, null,
                null, null, "add_time DESC")) {
            while (c.moveToNext()) {
                list.add(new ContactInfo(c.getLong(0), c.getString(1), c.getString(2)));
            }
        }
        return list;
    }

    public int getBlockCount() {
        try (Cursor c = dbHelper.getReadableDatabase().query(TABLE_HISTORY, new String[]{"_id"}, null, null, null, null, null)) {
            return c.getCount();
        }
    }

    public int deleteBlockRecord(long id) {
        return dbHelper.getWritableDatabase().delete(TABLE_HISTORY, "_id = ?", new String[]{String.valueOf(id)});
    }
}
