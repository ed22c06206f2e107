package lib.app.core.notificationclean.business.db;

/** The notificationclean library's junk notification dao, named here only by the application's log tag map. */
public class JunkNotificationDao {
}
