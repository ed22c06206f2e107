package lib.app.core.duplicatefiles.business;

/** The duplicatefiles library's duplicate files scanner, named here only by the application's log tag map. */
public class DuplicateFilesScanner {
}
