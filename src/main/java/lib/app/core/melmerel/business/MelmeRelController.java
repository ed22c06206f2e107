package lib.app.core.melmerel.business;

/** The melmerel library's melme rel controller, named here only by the application's log tag map. */
public class MelmeRelController {
}
