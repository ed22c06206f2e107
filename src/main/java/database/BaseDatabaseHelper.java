package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * SQLiteOpenHelper built from registered {@link Table}s: subclasses add their tables in
 * {@link #registerTables()} and views in {@link #registerViews()}; create and upgrade run every
 * table in order.
 */
public abstract class BaseDatabaseHelper extends SQLiteOpenHelper {
    public final List<Table> tables = new ArrayList<>();
    public boolean registered;

    /** One table of the database. */
    public abstract static class Table {
        public abstract void onCreate(SQLiteDatabase database);

        public abstract void onUpgrade(SQLiteDatabase database, int version);
    }

    public BaseDatabaseHelper(Context context, String name, int version) {
        super(context.getApplicationContext() != null ? context.getApplicationContext() : context, name, null, version);
    }

    public abstract void registerTables();

    public abstract void registerViews();

    public final void addTable(Table table) {
        tables.add(table);
    }

    private synchronized void ensureRegistered() {
        if (!registered) {
            registered = true;
            registerTables();
            registerViews();
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        ensureRegistered();
        for (Table table : tables) {
            table.onCreate(db);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        ensureRegistered();
        for (Table table : tables) {
            table.onUpgrade(db, oldVersion);
        }
    }
}
