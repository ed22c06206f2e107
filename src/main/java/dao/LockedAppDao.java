package dao;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import lockmodel.AppLockInfo;

/**
 * The "locked_app" table: which apps are locked and which of them use the disguise lock.
 */
public final class LockedAppDao extends GameBoostDatabase {

    public LockedAppDao(Context context) {
        super(context, AppLockDbHelper.getInstance(context));
    }

    public ArrayList<AppLockInfo> getLockedApps() {
        ArrayList<AppLockInfo> list = new ArrayList<>();
        try (Cursor c = dbHelper.getReadableDatabase().query("locked_app", new String[]{"package_name", "disguise_lock"},
                null, null, null, null, "lock_time ASC")) {
            while (c.moveToNext()) {
                list.add(new AppLockInfo(c.getString(0), c.getInt(1) != 0));
            }
        }
        return list;
    }

    public String[] getLockedPackageNames() {
        List<AppLockInfo> apps = getLockedApps();
        String[] names = new String[apps.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = apps.get(i).packageName;
        }
        return names;
    }

    public boolean isLocked(String packageName) {
        try (Cursor c = dbHelper.getReadableDatabase().query("locked_app", new String[]{"package_name"},
                "package_name = ?", new String[]{packageName}, null, null, null)) {
            return c.moveToFirst();
        }
    }

    /** Locks the packages (already locked ones keep their settings); returns how many were added. */
    public int lockApps(Collection<String> packageNames) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int added = 0;
        long now = System.currentTimeMillis();
        db.beginTransaction();
        try {
            for (String packageName : packageNames) {
                ContentValues values = new ContentValues();
                values.put("package_name", packageName);
                values.put("lock_time", now++);
                if (db.insertWithOnConflict("locked_app", null, values, SQLiteDatabase.CONFLICT_IGNORE) > 0) {
                    added++;
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return added;
    }

    public int unlockApp(String packageName) {
        return dbHelper.getWritableDatabase().delete("locked_app", "package_name = ?", new String[]{packageName});
    }

    public int updateDisguiseLock(AppLockInfo info) {
        ContentValues values = new ContentValues();
        values.put("disguise_lock", info.disguiseLockEnabled ? 1 : 0);
        return dbHelper.getWritableDatabase().update("locked_app", values, "package_name = ?", new String[]{info.packageName});
    }

    /** Drops the rows of apps that are no longer installed; returns how many were dropped. */
    public int removeUninstalledApps() {
        PackageManager pm = context.getPackageManager();
        int removed = 0;
        for (AppLockInfo info : getLockedApps()) {
            try {
                pm.getPackageInfo(info.packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                removed += unlockApp(info.packageName);
            }
        }
        return removed;
    }
}
