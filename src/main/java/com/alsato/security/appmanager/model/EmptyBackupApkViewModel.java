package com.alsato.security.appmanager.model;

/** The placeholder row of an empty backup group: its comment is the label. */
public class EmptyBackupApkViewModel extends BackupApk {

    public EmptyBackupApkViewModel(String comment) {
        super(null, null, 0L);
        this.label = comment;
    }
}
