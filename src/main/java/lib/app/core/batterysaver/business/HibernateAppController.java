package lib.app.core.batterysaver.business;

/** The batterysaver library's hibernate app controller, named here only by the application's log tag map. */
public class HibernateAppController {
}
