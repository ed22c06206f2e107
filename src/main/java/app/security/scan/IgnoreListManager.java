package app.security.scan;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import scandata.IgnoredApp;

/**
 * The antivirus ignore list (trusted apps), kept in the "antivirus_ignore.db" database.
 */
public final class IgnoreListManager {
    private static volatile IgnoreListManager instance;

    private final DbHelper dbHelper;

    private IgnoreListManager(Context context) {
        dbHelper = new DbHelper(context);
    }

    public static IgnoreListManager getInstance(Context context) {
        if (instance == null) {
            synchronized (IgnoreListManager.class) {
                if (instance == null) {
                    Context app = context.getApplicationContext();
                    instance = new IgnoreListManager(app == null ? context : app);
                }
            }
        }
        return instance;
    }

    public List<IgnoredApp> getIgnoredApps() {
        List<IgnoredApp> list = new ArrayList<>();
        try (Cursor cursor = dbHelper.getReadableDatabase().query("ignored_app",
                new String[]{"package_name", "added_time"}, null, null, null, null, "added_time DESC")) {
            while (cursor.moveToNext()) {
                list.add(new IgnoredApp(cursor.getString(0), cursor.getLong(1)));
            }
        }
        return list;
    }

    public boolean isIgnored(String packageName) {
        try (Cursor cursor = dbHelper.getReadableDatabase().query("ignored_app", new String[]{"package_name"},
                "package_name = ?", new String[]{packageName}, null, null, null)) {
            return cursor.moveToFirst();
        }
    }

    public boolean addIgnoredApp(String packageName) {
        ContentValues values = new ContentValues();
        values.put("package_name", packageName);
        values.put("added_time", System.currentTimeMillis());
        return dbHelper.getWritableDatabase().insertWithOnConflict("ignored_app", null, values,
                SQLiteDatabase.CONFLICT_REPLACE) >= 0;
    }

    public boolean removeIgnoredApp(String packageName) {
        return dbHelper.getWritableDatabase().delete("ignored_app", "package_name = ?", new String[]{packageName}) > 0;
    }

    private static final class DbHelper extends SQLiteOpenHelper {
        DbHelper(Context context) {
            super(context, "antivirus_ignore.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE ignored_app (package_name TEXT PRIMARY KEY, added_time INTEGER NOT NULL)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
