package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import dao.GameBoostDatabase;

/**
 * The package-to-name table ("package_to_name" in package_to_name.db): the names of apps by
 * package, kept so that files an app leaves behind can still be named after it is removed. Rows of
 * packages no longer installed are pruned by CleanPackageToNameDBJobIntentService.
 */
public class PackageToNameDao extends GameBoostDatabase {

    static final class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, "package_to_name.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS package_to_name (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "package_name TEXT NOT NULL UNIQUE, app_name TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    private static volatile Helper helperInstance;

    private static Helper helperOf(Context context) {
        if (helperInstance == null) {
            synchronized (PackageToNameDao.class) {
                if (helperInstance == null) {
                    Context app = context.getApplicationContext();
                    helperInstance = new Helper(app == null ? context : app);
                }
            }
        }
        return helperInstance;
    }

    public PackageToNameDao(Context context) {
        super(context, helperOf(context));
    }
}
