package lib.app.core.notificationclean.service;

/** The notificationclean library's telsa ra service helper, named here only by the application's log tag map. */
public class TelsaRaServiceHelper {
}
