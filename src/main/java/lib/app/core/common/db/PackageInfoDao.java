package lib.app.core.common.db;

/** The common library's package info dao, named here only by the application's log tag map. */
public class PackageInfoDao {
}
