package shared.app.core.common.taskresult.model;

/**
 * How a task result page is dressed: adPresenterStr names the native ad placement of its top
 * card (null for none).
 */
public class TaskResultStyle {
    public String adPresenterStr;

    public TaskResultStyle() {
    }

    public TaskResultStyle(String adPresenterStr) {
        this.adPresenterStr = adPresenterStr;
    }
}
