package lib.app.core.alvavel.business;

/** The alvavel library's photo recycle bin controller, named here only by the application's log tag map. */
public class PhotoRecycleBinController {
}
