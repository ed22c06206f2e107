package lib.app.core.alvavel.business;

/** The alvavel library's alva vel finder, named here only by the application's log tag map. */
public class AlvaVelFinder {
}
