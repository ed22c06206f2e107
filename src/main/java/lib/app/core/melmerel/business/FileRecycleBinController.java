package lib.app.core.melmerel.business;

/** The melmerel library's file recycle bin controller, named here only by the application's log tag map. */
public class FileRecycleBinController {
}
