package lib.app.core.common.taskresult;

/** The common library's task result ads controller, named here only by the application's log tag map. */
public class TaskResultAdsController {
}
