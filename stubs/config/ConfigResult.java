// Stand-in for Firebase Remote Config's fetch result, under the name the app's merged dispatcher classes use; only the
// members they call.
package config;

/** Result of a config fetch: the status and the fetched values (none in this build). */
public class ConfigResult {
    public final int status;
    public final Object configContainer;

    public ConfigResult(int status, Object configContainer) {
        this.status = status;
        this.configContainer = configContainer;
    }
}
