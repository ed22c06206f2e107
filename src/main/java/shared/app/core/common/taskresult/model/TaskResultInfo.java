package shared.app.core.common.taskresult.model;

/**
 * Title and message of a task result page.
 */
public class TaskResultInfo {
    public String title;
    public String message;

    public TaskResultInfo() {
    }

    public TaskResultInfo(String title, String message) {
        this.title = title;
        this.message = message;
    }
}
