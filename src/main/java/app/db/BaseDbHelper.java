package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * SQLiteOpenHelper whose schema is made of registered {@link TableCreator}s: subclasses add them
 * in {@link #onRegisterTables()} (and views in {@link #onRegisterViews()}); create and upgrade run
 * every creator in order.
 */
public abstract class BaseDbHelper extends SQLiteOpenHelper {
    public final List<TableCreator> tables = new ArrayList<>();
    public boolean registered;

    /** One table of the database. */
    public abstract static class TableCreator {
        public abstract void create(SQLiteDatabase db);

        public abstract void upgrade(SQLiteDatabase db, int oldVersion);
    }

    public BaseDbHelper(Context context, String name, int version) {
        super(context.getApplicationContext() != null ? context.getApplicationContext() : context, name, null, version);
    }

    public abstract void onRegisterTables();

    public abstract void onRegisterViews();

    public final void addTable(TableCreator creator) {
        tables.add(creator);
    }

    private synchronized void ensureRegistered() {
        if (!registered) {
            registered = true;
            onRegisterTables();
            onRegisterViews();
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        ensureRegistered();
        for (TableCreator creator : tables) {
            creator.create(db);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        ensureRegistered();
        for (TableCreator creator : tables) {
            creator.upgrade(db, oldVersion);
        }
    }
}
