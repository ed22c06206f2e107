package lib.app.core.elvifen.business;

/** The elvifen library's elvi fen controller, named here only by the application's log tag map. */
public class ElviFenController {
}
