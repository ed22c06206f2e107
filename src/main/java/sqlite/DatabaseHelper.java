package sqlite;

import android.content.Context;

import database.BaseDatabaseHelper;

/**
 * An SQLite database made of registered tables ({@link BaseDatabaseHelper.Table}, also reachable as
 * DatabaseHelper.Table): subclasses add their tables in {@link #registerTables()} and any views or
 * other objects in {@link #registerExtras()}.
 */
public abstract class DatabaseHelper extends BaseDatabaseHelper {

    public DatabaseHelper(Context context, String name, int version) {
        super(context, name, version);
    }

    /** Registers what the database holds besides its tables. */
    public abstract void registerExtras();

    @Override
    public void registerViews() {
        registerExtras();
    }
}
