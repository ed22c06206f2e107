package lib.app.core.appmanager.business.task;

/** The appmanager library's backup apk task, named here only by the application's log tag map. */
public class BackupApkTask {
}
