/*
 * Purges recycle bin entries older than seven days as background work. It reads every row of the
 * file_recycle_bin table whose deleted_time is before the cutoff into a list and closes the
 * cursor. It then asks the RecycledFileManager to delete each entry and logs the outcome for each
 * file.
 */
package com.alsato.security.melmerel.ui.service;

import android.content.Intent;
import android.database.Cursor;

import androidx.annotation.NonNull;

import whatsappdata.RecycledFileManager;

import com.alsato.security.melmerel.model.RecycledFile;

import cursors.RecycledFileCursor;

import core.IntentWorker;

import java.util.ArrayList;
import java.util.List;

import dao.GameBoostDatabase;

import device.CollectionUtils2;

import logging.Logger2;

public class CleanFileRecycleBinJobIntentService extends IntentWorker {
    public static final Logger2 LOG = Logger2.create(CleanFileRecycleBinJobIntentService.class);

    public RecycledFileManager recycleBin;

    @Override
    public final void onHandleWork(@NonNull Intent intent) {
        // The manager is created on first use and kept for later work on this instance.
        if (recycleBin == null) {
            recycleBin = new RecycledFileManager(this);
        }

        List<RecycledFile> recycledFileList = new ArrayList<>();
        GameBoostDatabase database = recycleBin.database;
        // Files that have been in the recycle bin for more than 7 days
        long expiredTime = System.currentTimeMillis() - 7 * 86400000L;
        Cursor cursor = database.dbHelper.getReadableDatabase()
                .query("file_recycle_bin", null, "deleted_time < ?", new String[]{String.valueOf(expiredTime)}, null, null, null);
        // All rows are read into the list, and try-with-resources closes the cursor before any
        // delete runs; with no matching rows, moveToFirst returns false and the list stays empty.
        try (RecycledFileCursor recycledFileCursor = new RecycledFileCursor(cursor)) {
            if (recycledFileCursor.moveToFirst()) {
                do {
                    recycledFileList.add(recycledFileCursor.getRecycledFile());
                } while (recycledFileCursor.moveToNext());
            }
        }
        if (!CollectionUtils2.isEmpty(recycledFileList)) {
            for (RecycledFile recycledFile : recycledFileList) {
                // A failed delete is only logged, and the loop goes on with the remaining files.
                boolean ret = recycleBin.deleteFile(recycledFile);
                if (ret) {
                    LOG.info("Delete file succeed, " + recycledFile.toString());
                } else {
                    LOG.error("Delete file failed, " + recycledFile.toString(), null);
                }
            }
        }
    }
}
