package dao;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Base of the app's table access objects: keeps the application context and the open helper of
 * the database file the subclass works on. {@code openHelper} is the same helper as {@code dbHelper}
 * (some callers use those names; helper too).
 */
public class GameBoostDatabase {
    public final Context context;
    public final SQLiteOpenHelper dbHelper;
    public final SQLiteOpenHelper openHelper;
    public final SQLiteOpenHelper helper;

    public GameBoostDatabase(Context context, SQLiteOpenHelper dbHelper) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.dbHelper = dbHelper;
        this.openHelper = dbHelper;
        this.helper = dbHelper;
    }
}
