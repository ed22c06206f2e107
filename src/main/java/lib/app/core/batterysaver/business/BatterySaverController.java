package lib.app.core.batterysaver.business;

/** The batterysaver library's battery saver controller, named here only by the application's log tag map. */
public class BatterySaverController {
}
