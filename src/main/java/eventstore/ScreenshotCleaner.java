package eventstore;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import java.util.function.Supplier;

import tags.CleanLogTag;

/**
 * Local store of the analytics transport's pending events (the event store; the name is the one
 * the merged dispatchers use): tables events, event_metadata, transport_contexts,
 * log_event_dropped and global_log_event_state in its own database. The dispatchers run their
 * queries through getDatabase() and withCursor(); updateStatus counts dropped events.
 * Nothing is sent anywhere from here.
 */
public class ScreenshotCleaner {
    public static final CleanLogTag LOG = new CleanLogTag("SQLiteEventStore");
    public static final CleanLogTag TAG = LOG;
    public static final CleanLogTag LOG_TAG = LOG;
    public static final CleanLogTag logTag = LOG;
    /** Payload encoding of the stored events. */
    public static final String encoding = "proto";

    /** A step run over a query's cursor. */
    public interface CursorFunction {
        Object apply(Object cursor);
    }

    /** A callback run over a query's cursor. */
    public interface Callback {
        Object apply(Object cursor);
    }

    /** A step of a store operation (a cursor or the database in, a value out). */
    public interface Step {
        Object apply(Object input);
    }

    /** A typed query step. */
    public interface Query<T, R> {
        R apply(T input);
    }

    /** Clock of the store. */
    public interface Clock {
        long getTime();
    }

    /** A name/value metadata pair of an event. */
    public static final class Item {
        public final String key;
        public final String value;

        public Item(String key, String value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Item)) {
                return false;
            }
            Item other = (Item) o;
            return String.valueOf(key).equals(String.valueOf(other.key)) && String.valueOf(value).equals(String.valueOf(other.value));
        }

        @Override
        public int hashCode() {
            return String.valueOf(key).hashCode() * 31 + String.valueOf(value).hashCode();
        }
    }

    public final Clock clock = System::currentTimeMillis;
    public final SQLiteOpenHelper helper;
    /** Names the app whose events are stored (its package name), for the store's metrics. */
    public final Supplier<String> appStateSupplier;

    public ScreenshotCleaner(Context context) {
        final String packageName = context.getPackageName();
        this.appStateSupplier = () -> packageName;
        this.helper = new SQLiteOpenHelper(context.getApplicationContext() != null ? context.getApplicationContext() : context,
                "com.google.android.datatransport.events", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL, "
                        + "priority INTEGER NOT NULL, next_request_ms INTEGER NOT NULL DEFAULT 0, extras BLOB)");
                db.execSQL("CREATE TABLE IF NOT EXISTS events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL, "
                        + "transport_name TEXT NOT NULL, timestamp_ms INTEGER NOT NULL, uptime_ms INTEGER NOT NULL, "
                        + "payload BLOB NOT NULL, code INTEGER, num_attempts INTEGER NOT NULL DEFAULT 0, "
                        + "payload_encoding TEXT, inline BOOLEAN NOT NULL DEFAULT 1)");
                db.execSQL("CREATE TABLE IF NOT EXISTS event_metadata (_id INTEGER PRIMARY KEY, event_id INTEGER NOT NULL, "
                        + "name TEXT NOT NULL, value TEXT NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS log_event_dropped (log_source VARCHAR(45) NOT NULL, "
                        + "reason INTEGER NOT NULL, events_dropped_count BIGINT NOT NULL, PRIMARY KEY(log_source, reason))");
                db.execSQL("CREATE TABLE IF NOT EXISTS global_log_event_state (last_metrics_upload_ms BIGINT PRIMARY KEY)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public SQLiteDatabase getDatabase() {
        return helper.getWritableDatabase();
    }

    /** Number of pages the store's database file has now (PRAGMA page_count). */
    public long getPageCount() {
        SQLiteStatement statement = getDatabase().compileStatement("PRAGMA page_count");
        try {
            return statement.simpleQueryForLong();
        } finally {
            statement.close();
        }
    }

    /** Runs the function over the cursor and closes it. */
    public static Object withCursor(Cursor cursor, CursorFunction function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    /**
     * Adds count dropped events of the log source for the reason (its ordinal is the reason code).
     */
    public void updateStatus(int count, Enum<?> reason, String logSource) {
        SQLiteDatabase db = getDatabase();
        String[] args = {String.valueOf(logSource), String.valueOf(reason.ordinal())};
        db.beginTransaction();
        try {
            Cursor cursor = db.rawQuery("SELECT events_dropped_count FROM log_event_dropped WHERE log_source = ? AND reason = ?", args);
            long current = -1;
            try {
                if (cursor.moveToFirst()) {
                    current = cursor.getLong(0);
                }
            } finally {
                cursor.close();
            }
            if (current < 0) {
                ContentValues values = new ContentValues();
                values.put("log_source", String.valueOf(logSource));
                values.put("reason", reason.ordinal());
                values.put("events_dropped_count", count);
                db.insert("log_event_dropped", null, values);
            } else {
                db.execSQL("UPDATE log_event_dropped SET events_dropped_count = ? WHERE log_source = ? AND reason = ?",
                        new Object[]{current + count, String.valueOf(logSource), reason.ordinal()});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
