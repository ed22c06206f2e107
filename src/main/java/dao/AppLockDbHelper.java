package dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app lock database ("app_lock.db"): the locked apps and the break-in reports (wrong
 * password entries, with the intruder photo when one was taken).
 */
public final class AppLockDbHelper extends SQLiteOpenHelper {
    private static volatile AppLockDbHelper instance;

    private AppLockDbHelper(Context context) {
        super(context, "app_lock.db", null, 1);
    }

    public static AppLockDbHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (AppLockDbHelper.class) {
                if (instance == null) {
                    Context app = context.getApplicationContext();
                    instance = new AppLockDbHelper(app == null ? context : app);
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE locked_app (_id INTEGER PRIMARY KEY AUTOINCREMENT, package_name TEXT NOT NULL UNIQUE,"
                + " disguise_lock INTEGER NOT NULL DEFAULT 0, lock_time INTEGER NOT NULL DEFAULT 0)");
        db.execSQL("CREATE TABLE break_in_report (_id INTEGER PRIMARY KEY AUTOINCREMENT, package_name TEXT,"
                + " photo_path TEXT, timestamp INTEGER NOT NULL DEFAULT 0, is_new INTEGER NOT NULL DEFAULT 1,"
                + " lock_type INTEGER NOT NULL DEFAULT 1, wrong_password TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
