package contract;

/**
 * Scans one installed app and puts it on the ignore list on request.
 */
public interface AppsScanPresenter {

    void scanApp(String packageName);

    void addToIgnoreList(String packageName);
}
