package lib.app.core.main.business.reminder;

/** The main library's cooling reminder, named here only by the application's log tag map. */
public class CoolingReminder {
}
