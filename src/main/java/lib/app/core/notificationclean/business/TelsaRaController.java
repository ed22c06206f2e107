package lib.app.core.notificationclean.business;

/** The notificationclean library's telsa ra controller, named here only by the application's log tag map. */
public class TelsaRaController {
}
