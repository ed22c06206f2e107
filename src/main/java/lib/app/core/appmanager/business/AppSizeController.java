package lib.app.core.appmanager.business;

/** The appmanager library's app size controller, named here only by the application's log tag map. */
public class AppSizeController {
}
