package lib.app.core.applock.model;

/** The applock library's app item, named here only by the application's log tag map. */
public class AppItem {
}
