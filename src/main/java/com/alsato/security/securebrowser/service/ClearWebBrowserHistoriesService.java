/*
 * Runs as a background job that trims the secure browser's browser_history table and its favicon
 * files. With the clear_all extra set, it deletes every history row and both favicon folders.
 * Otherwise it deletes the favicon input-stream folder, then rows older than 60 days, then rows
 * older than the 2000th most recent visit. Both trimming steps go through deleteHistoryRows, which
 * deletes one row at a time and removes a host's favicon file once that host has no rows left.
 */
package com.alsato.security.securebrowser.service;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.NonNull;
import androidx.core.app.ThinkJobIntentService;

import app.storage.FileUtils;

import browser.history.SecureBrowserDatabase;

import logging.Logger2;

import favicon.FavIconController;
import favicon.FavIconPaths;

import java.io.File;

public class ClearWebBrowserHistoriesService extends ThinkJobIntentService {
    public static final Logger2 log = new Logger2("ClearWebBrowserHistoriesService");

    @Override
    public final void onHandleWork(@NonNull Intent intent) {
        // A missing extra defaults to false, so a plain intent takes the trimming path.
        if (intent.getBooleanExtra("clear_all", false)) {
            // Delete all browser histories
            SQLiteOpenHelper sqLiteOpenHelper = SecureBrowserDatabase.getInstance(this);
            // A null where clause deletes every row, and the return value is the number of rows
            // removed.
            int deletedCount = sqLiteOpenHelper.getWritableDatabase().delete("browser_history", null, null);
            log.info("Browsing history cleared, rows: " + deletedCount);

            // Delete all fav icons
            log.info("Clear all fav icons");
            FavIconController.getInstance().getClass(); File favIconViewFolder = new File(FavIconPaths.getFavIconViewFolderPath());
            // With no history left, both the favicon view folder and the input-streams folder are
            // removed recursively.
            FileUtils.deleteRecursively(favIconViewFolder);
            FavIconController.getInstance().getClass(); File inputStreamsFolder = new File(FavIconPaths.getInputStreamsFolderPath());
            FileUtils.deleteRecursively(inputStreamsFolder);
        } else {
            // Delete fav icon input streams
            FavIconController.getInstance().getClass(); File inputStreamsFolder = new File(FavIconPaths.getInputStreamsFolderPath());
            // Only the input-streams folder goes here; favicon files for hosts that still have
            // rows are kept, and those for hosts that lose their last row are removed in
            // deleteHistoryRows.
            FileUtils.deleteRecursively(inputStreamsFolder);

            // Delete too early histories
            SQLiteOpenHelper sqLiteOpenHelper = SecureBrowserDatabase.getInstance(this);
            long timeThreshold;
            Cursor cursor = null;
            try {
                long expireDays = 60;
                // 60 × 24 × 3600 × 1000 = 5,184,000,000 ms, which is beyond the int range; because
                // expireDays is a long, the whole product is computed in long arithmetic.
                timeThreshold = System.currentTimeMillis() - (expireDays * 24 * 3600 * 1000);
                // Selects _id and host, the two columns deleteHistoryRows reads, for rows strictly
                // older than the threshold.
                cursor = sqLiteOpenHelper.getReadableDatabase().query("browser_history", new String[]{"_id", "host"},
                        "last_visit_time_utc < ?",
                        new String[]{String.valueOf(timeThreshold)},
                        null,
                        null,
                        "last_visit_time_utc DESC"
                );
                if (cursor != null) {
                    log.info("Delete browser histories too early, timeThreshold: " + timeThreshold + ", rows: " + cursor.getCount());

                    deleteHistoryRows(cursor);
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            // Delete too many histories
            cursor = null;
            try {
                long keptRecent = 2000;
                // Newest first with a limit of 2000, so the last row of the cursor is the 2000th
                // most recent visit, or the oldest visit if there are fewer rows.
                cursor = sqLiteOpenHelper.getReadableDatabase().query("browser_history", new String[]{"last_visit_time_utc"},
                        null,
                        null,
                        null,
                        null,
                        "last_visit_time_utc DESC",
                        String.valueOf(keptRecent)
                );
                // moveToLast is false on an empty table, so nothing is trimmed. With 2500 rows,
                // the threshold is the time of the 2000th newest row and the roughly 500 strictly
                // older rows are deleted; rows sharing that exact time are kept, so slightly more
                // than 2000 can remain. With fewer than 2000 rows, nothing is strictly older than
                // the oldest row, so nothing is deleted.
                if (cursor != null && cursor.moveToLast()) {
                    timeThreshold = cursor.getLong(cursor.getColumnIndex("last_visit_time_utc"));
                    log.info("Delete browser histories too many, keptRows: " + keptRecent + ", timeThreshold: " + timeThreshold);

                    Cursor tooManyRows = null;
                    try {
                        // A second query is needed because the limited cursor only holds times,
                        // while deleteHistoryRows needs _id and host.
                        tooManyRows = sqLiteOpenHelper.getReadableDatabase().query("browser_history", new String[]{"_id", "host"},
                                "last_visit_time_utc < ?",
                                new String[]{String.valueOf(timeThreshold)},
                                null,
                                null,
                                "last_visit_time_utc DESC"
                        );
                        if (tooManyRows != null) {
                            log.info("Delete browser histories too early, timeThreshold: " + timeThreshold + ", rows: " + tooManyRows.getCount());

                            deleteHistoryRows(tooManyRows);
                        }
                    } finally {
                        if (tooManyRows != null) {
                            tooManyRows.close();
                        }
                    }
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    /**
     * Expects a cursor that has _id and host columns. For each row, it deletes the history row by
     * id, counts the rows left for that host, and deletes the host's favicon file when that count
     * is zero.
     */
    public final void deleteHistoryRows(@NonNull Cursor cursor) {
        SQLiteOpenHelper sqLiteOpenHelper = SecureBrowserDatabase.getInstance(this);
        int idColumnIndex = cursor.getColumnIndex("_id");
        int urlHostColumnIndex = cursor.getColumnIndex("host");
        // An empty cursor does nothing.
        if (cursor.moveToFirst()) {
            do {
                long browserHistoryId = cursor.getLong(idColumnIndex);
                String urlHost = cursor.getString(urlHostColumnIndex);

                // Delete browser history
                SQLiteDatabase writableDatabase = sqLiteOpenHelper.getWritableDatabase();
                String whereClause = "_id=?";
                String[] whereArgs = new String[]{String.valueOf(browserHistoryId)};
                // The row is deleted before the count, so the count excludes it; a count of zero
                // means this was the host's last row.
                writableDatabase.delete("browser_history", whereClause, whereArgs);

                // Check whether it's the last item of the same host
                boolean isLastOfHost = true;
                SQLiteDatabase readableDatabase = sqLiteOpenHelper.getReadableDatabase();
                Cursor cursor2 = null;
                try {
                    // For example, if a host's two rows are both in the cursor, the count after
                    // the first delete is 1 and the icon is kept; after the second delete it is 0
                    // and the icon is deleted.
                    cursor2 = readableDatabase.query("browser_history", new String[]{"COUNT(*) AS host_count"},
                            "host = ?",
                            new String[]{urlHost}, null, null, null);
                    if (cursor2 != null && cursor2.moveToFirst()) {
                        int count = cursor2.getInt(cursor2.getColumnIndex("host_count"));
                        if (count > 0) {
                            isLastOfHost = false;
                        }
                    }
                } finally {
                    if (cursor2 != null) {
                        cursor2.close();
                    }
                }
                if (!isLastOfHost) {
                    // In a do-while, continue jumps to the moveToNext condition, so skipping still
                    // advances to the next row.
                    continue;
                }

                // Delete unused fav icon
                log.debug("Delete fav icon, urlHost: " + urlHost);
                FavIconController.getInstance().getClass(); File favIconViewFile = FavIconController.getFavIconFile(urlHost);
                // A missing icon file is skipped, and a failed delete is only logged while the
                // loop goes on.
                if (favIconViewFile != null && favIconViewFile.exists()) {
                    if (!favIconViewFile.delete()) {
                        FavIconController.log.error("Fail to delete fav icon file, path: " + favIconViewFile.getAbsolutePath(), null);
                    }
                }

            } while (cursor.moveToNext());
        }
    }
}
