package com.alsato.security.appmanager.model;

import java.io.Serializable;

/**
 * A backed-up APK in the backup folder: its package, file path and time, its app label, its size
 * text and whether its app is installed (0 installed, 1 not installed, -1 unreadable).
 */
public class BackupApk implements Serializable {
    public final String packageName;
    public final String path;
    public final long lastModified;
    public String label;
    public String sizeText;
    public int installState;

    public BackupApk(String packageName, String path, long lastModified) {
        this.packageName = packageName;
        this.path = path;
        this.lastModified = lastModified;
    }
}
