package lib.app.core.batterysaver.db;

/** The batterysaver library's hibernate app dao, named here only by the application's log tag map. */
public class HibernateAppDao {
}
