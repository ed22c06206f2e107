package lib.app.core.networkanalysis.business;

/** The networkanalysis library's network stats controller, named here only by the application's log tag map. */
public class NetworkStatsController {
}
