/*
 * Background job that permanently removes recycle-bin photos whose stored deletion time is more
 * than seven days old. onHandleWork creates the recycle-bin manager if needed and queries the
 * photo_recycle_bin table through the manager's DAO database helper. It copies every matching row
 * into a list and closes the cursor. Only then does it delete each photo through the manager,
 * logging success or failure for each one.
 */
package com.alsato.security.alvavel.service;

import android.content.Intent;
import android.database.Cursor;

import androidx.annotation.NonNull;

import com.alsato.security.alvavel.model.RecycledPhoto;

import shared.BaseJobIntentService;

import java.util.ArrayList;
import java.util.List;

import logging.Logger2;

import recyclebin.PhotoRecycleBinManager;

import alvavel.db.RecycledPhotoCursor;

import device.CollectionUtils2;

/**
 * 这个JobIntentService只用于清理回收站里超过7天的图片
 */
public class CleanPhotoRecycleBinJobIntentService extends BaseJobIntentService {
    public static final Logger2 LOG = Logger2.create(CleanPhotoRecycleBinJobIntentService.class);

    public PhotoRecycleBinManager recycleBinManager;

    @Override
    public final void onHandleWork(@NonNull Intent intent) {
        // Created on first use and kept in the field, so later jobs run by the same service
        // instance reuse it.
        if (recycleBinManager == null) {
            recycleBinManager = new PhotoRecycleBinManager(this);
        }
        List<RecycledPhoto> recycledPhotos = new ArrayList<>();
        //查询删除时间早于7天前的回收站照片
        long expireTime = System.currentTimeMillis() - 7 * 86400000L;
        // The cutoff is now minus 7 × 86,400,000 ms, which is 604,800,000 ms. Only rows with
        // deleted_time strictly below it match, so a photo deleted exactly at the cutoff is kept
        // until a later run.
        Cursor cursor = recycleBinManager.recycledPhotoDao.dbHelper.getReadableDatabase()
                .query("photo_recycle_bin", null, "deleted_time < ?", new String[]{String.valueOf(expireTime)},
                        null, null, null);
        // All rows are copied out, and try-with-resources closes the cursor before any deletion
        // starts, so no delete runs while the query cursor is still open.
        try (RecycledPhotoCursor photoCursor = new RecycledPhotoCursor(cursor)) {
            if (photoCursor.moveToFirst()) {
                do {
                    recycledPhotos.add(photoCursor.toRecycledPhoto());
                } while (photoCursor.moveToNext());
            }
        }
        if (!CollectionUtils2.isEmpty(recycledPhotos)) {
            for (RecycledPhoto photo : recycledPhotos) {
                // A failed deletion is logged and skipped, and the loop continues with the
                // remaining photos.
                boolean success = recycleBinManager.deletePhoto(photo);
                if (success) {
                    LOG.info("Delete photo succeed, " + photo.toString());
                } else {
                    LOG.error("Delete photo failed, " + photo.toString(), null);
                }
            }
        }
    }
}
