/*
 * Prunes the package_to_name table. onHandleWork reads every package_name value into memory and
 * closes the cursor. It keeps the names for which DataFormatter.isAppInstalled returns false,
 * deletes their rows one by one, and logs how many deletes succeeded. The dao is created on first
 * use and kept in the dbHelper field for later calls. The work stops early when the table is empty
 * or when every listed package is still installed.
 */
package com.alsato.security.junkclean.service;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.Nullable;

import device.CollectionUtils2;

import logging.Logger2;

import dao.GameBoostDatabase;
import database.PackageToNameDao;

import java.util.ArrayList;
import java.util.List;

import shared.BaseJobIntentService;

import util.DataFormatter;

/**
 * Queries all records in the package_to_name table,
 * and removes those with no installed app from this table.
 */
public class CleanPackageToNameDBJobIntentService extends BaseJobIntentService {

    public static final Logger2 log = Logger2.forClass(CleanPackageToNameDBJobIntentService.class);

    public PackageToNameDao dbHelper;

    @Override
    public final void onHandleWork(@Nullable Intent intent) {
        // query
        if (dbHelper == null) {
            dbHelper = new PackageToNameDao(getApplicationContext());
        }

        GameBoostDatabase dbHelper = this.dbHelper;
        // All names are gathered before any install check or delete, so the reading cursor is
        // already closed when the writable database is used.
        List<String> packageNames = new ArrayList<>();

        SQLiteDatabase db = dbHelper.openHelper.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.query("package_to_name", new String[]{"package_name"},
                    null, null, null, null, null, null);
            if (cursor != null) {
                final int packageNameIndex = cursor.getColumnIndex("package_name");
                if (cursor.moveToFirst()) {
                    do {
                        String packageName = cursor.getString(packageNameIndex);
                        packageNames.add(packageName);
                    } while (cursor.moveToNext());
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // check uninstalled and delete
        if (CollectionUtils2.isEmpty(packageNames)) {
            return;
        }

        List<String> uninstalledPackages = new ArrayList<>();
        Context context = getApplicationContext();
        for (String packageName : packageNames) {
            boolean isInstalled = DataFormatter.isAppInstalled(context, packageName);
            if (!isInstalled) {
                uninstalledPackages.add(packageName);
            }
        }

        if (CollectionUtils2.isEmpty(uninstalledPackages)) {
            return;
        }

        int deleteCount = 0;
        for (String packageName : uninstalledPackages) {
            // delete returns the number of rows removed. A name stored in two rows is listed
            // twice, so its first pass removes both rows; the second pass then returns 0 and takes
            // the error branch.
            boolean deleted = this.dbHelper.openHelper.getWritableDatabase().delete(("package_to_name"),
                    ("package_name = ?"), new String[]{packageName}) > 0;

            if (!deleted) {
                log.error("Delete package name from package_to_name failed, packageName: " + packageName, null);
            } else {
                deleteCount++;
            }
        }

        // deleteCount counts only the packages whose delete removed at least one row.
        log.debug("Cleaned uninstalled package from package to name db, count: " + deleteCount);
    }
}
