package lib.app.core.appmanager.business;

/** The appmanager library's app cache controller, named here only by the application's log tag map. */
public class AppCacheController {
}
