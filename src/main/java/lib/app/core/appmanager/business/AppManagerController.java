package lib.app.core.appmanager.business;

/** The appmanager library's app manager controller, named here only by the application's log tag map. */
public class AppManagerController {
}
