package data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.io.File;

import dao.AppLockDbHelper;
import dao.GameBoostDatabase;

/**
 * The "break_in_report" table: one row per intruder event (a locked app opened with the wrong
 * password), newest first.
 */
public final class BreakInReportStore extends GameBoostDatabase {

    public BreakInReportStore(Context context) {
        super(context, AppLockDbHelper.getInstance(context));
    }

    public long addReport(String packageName, int lockType, String wrongPassword, String photoPath) {
        ContentValues values = new ContentValues();
        values.put("package_name", packageName);
        values.put("lock_type", lockType);
        values.put("wrong_password", wrongPassword);
        values.put("photo_path", photoPath);
        values.put("timestamp", System.currentTimeMillis());
        values.put("is_new", 1);
        return dbHelper.getWritableDatabase().insert("break_in_report", null, values);
    }

    public Cursor queryReports() {
        return dbHelper.getReadableDatabase().query("break_in_report", null, null, null, null, null, "timestamp DESC");
    }

    /** Sets a column of one report (photo path, or "is_new" with "0"/"1"). */
    public int updateReport(long id, String column, String value) {
        ContentValues values = new ContentValues();
        values.put(column, value);
        return dbHelper.getWritableDatabase().update("break_in_report", values, "_id = ?", new String[]{String.valueOf(id)});
    }

    public int markAllRead() {
        ContentValues values = new ContentValues();
        values.put("is_new", 0);
        return dbHelper.getWritableDatabase().update("break_in_report", values, "is_new = ?", new String[]{"1"});
    }

    /** Deletes a report and its photo file. */
    public int deleteReport(long id, String photoPath) {
        if (photoPath != null) {
            new File(photoPath).delete();
        }
        return dbHelper.getWritableDatabase().delete("break_in_report", "_id = ?", new String[]{String.valueOf(id)});
    }

    public int deleteAll() {
        try (Cursor c = dbHelper.getReadableDatabase().query("break_in_report", new String[]{"photo_path"}, null, null, null, null, null)) {
            while (c.moveToNext()) {
                String path = c.getString(0);
                if (path != null) {
                    new File(path).delete();
                }
            }
        }
        return dbHelper.getWritableDatabase().delete("break_in_report", null, null);
    }
}
