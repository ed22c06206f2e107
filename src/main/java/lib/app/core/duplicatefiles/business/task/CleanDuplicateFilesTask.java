package lib.app.core.duplicatefiles.business.task;

/** The duplicatefiles library's clean duplicate files task, named here only by the application's log tag map. */
public class CleanDuplicateFilesTask {
}
