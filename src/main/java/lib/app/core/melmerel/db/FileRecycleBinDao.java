package lib.app.core.melmerel.db;

/** The melmerel library's file recycle bin dao, named here only by the application's log tag map. */
public class FileRecycleBinDao {
}
