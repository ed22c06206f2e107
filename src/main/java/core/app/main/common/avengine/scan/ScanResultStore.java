package core.app.main.common.avengine.scan;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.alsato.security.common.avengine.model.ScanResult;

import java.util.HashMap;
import java.util.Map;

import hashutils.HashUtils;

/**
 * Cache of engine verdicts ("virus_scan_result.db"), keyed by a digest of the file hash, so a file
 * seen before is not sent to the engines again.
 */
public final class ScanResultStore extends SQLiteOpenHelper {

    public ScanResultStore(Context context) {
        super(context, "virus_scan_result.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE scan_result (hash_digest TEXT PRIMARY KEY, package_name TEXT, file_hash TEXT,"
                + " score INTEGER NOT NULL DEFAULT 0, virus_name TEXT, version_code TEXT, scan_time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void save(ScanResult result, String versionCode) {
        if (result == null || result.fileHash == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("hash_digest", HashUtils.digest(result.fileHash));
        values.put("package_name", result.packageName);
        values.put("file_hash", result.fileHash);
        values.put("score", result.score);
        values.put("virus_name", result.virusName);
        values.put("version_code", versionCode);
        values.put("scan_time", System.currentTimeMillis());
        getWritableDatabase().insertWithOnConflict("scan_result", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public Map<String, ScanResult> loadAll() {
        Map<String, ScanResult> map = new HashMap<>();
        try (Cursor c = getReadableDatabase().query("scan_result",
                new String[]{"hash_digest", "package_name", "file_hash", "score", "virus_name"}, null, null, null, null, null)) {
            while (c.moveToNext()) {
                map.put(c.getString(0), new ScanResult(c.getString(1), c.getString(2), c.getInt(3), c.getString(4)));
            }
        }
        return map;
    }

    public void clear() {
        getWritableDatabase().delete("scan_result", null, null);
    }
}
