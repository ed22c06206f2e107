/*
 * Holds the AppBackupManagerActivity it is built with and implements the BackupListAdapter
 * listener interface, declaring nothing beyond its constructor.
 */
package com.alsato.security.appmanager.ui.activity;

import adapters.BackupListAdapter;

public final class AppBackupManagerCallback implements BackupListAdapter.Listener {
    public final AppBackupManagerActivity activity;

    public AppBackupManagerCallback(AppBackupManagerActivity activity) {
        this.activity = activity;
    }

}
