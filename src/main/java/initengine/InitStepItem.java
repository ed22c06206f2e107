package initengine;

/** One step of the engine set-up screen: its name, its status text and whether it is still running. */
public class InitStepItem {
    public String name;
    public String status;
    public boolean inProgress;

    public InitStepItem(String name, String status) {
        this.name = name;
        this.status = status;
    }
}
