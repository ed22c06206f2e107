package clipdatabase;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The clipboard manager's history database ("clipboard_manager.db"): table clip_content with the
 * text of each clip, when it was copied and whether it was viewed.
 */
public class ClipContentDao {
    public static final String DB_NAME = "clipboard_manager.db";
    public static final int DB_VERSION = 1;

    /** Opens (and creates) the clip history database. */
    public static class DbHelper extends SQLiteOpenHelper {

        public DbHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS clip_content (_id INTEGER PRIMARY KEY AUTOINCREMENT, text TEXT NOT NULL, timestamp INTEGER NOT NULL DEFAULT 0, isviewed INTEGER NOT NULL DEFAULT 0)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    private static volatile DbHelper sharedHelper;

    public final SQLiteOpenHelper dbHelper;

    public ClipContentDao(Context context) {
        if (sharedHelper == null) {
            synchronized (ClipContentDao.class) {
                if (sharedHelper == null) {
                    sharedHelper = new DbHelper(context.getApplicationContext() != null ? context.getApplicationContext() : context);
                }
            }
        }
        dbHelper = sharedHelper;
    }
}
