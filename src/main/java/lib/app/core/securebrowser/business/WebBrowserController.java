package lib.app.core.securebrowser.business;

/** The securebrowser library's web browser controller, named here only by the application's log tag map. */
public class WebBrowserController {
}
