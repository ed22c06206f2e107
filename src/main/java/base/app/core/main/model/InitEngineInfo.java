package base.app.core.main.model;

/** A row of the engine set-up list: its name, its status text and whether it is still running. */
public class InitEngineInfo {
    public String name;
    public String info;
    public boolean processing;

    public InitEngineInfo(String name, String info, boolean processing) {
        this.name = name;
        this.info = info;
        this.processing = processing;
    }
}
