package lib.app.core.batterysaver.business;

/** The batterysaver library's battery status controller, named here only by the application's log tag map. */
public class BatteryStatusController {
}
