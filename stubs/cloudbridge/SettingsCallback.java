// Stand-in for the Facebook SDK's cloud-bridge settings request callback (no server: the response is only logged), under the name the app's merged dispatcher classes use; only the
// members they call.
package cloudbridge;

/** The Facebook SDK's cloud-bridge settings request callback (no server: the response is only logged). */
public final class SettingsCallback implements com.facebook.GraphRequest.b {
    public final int kind;

    public SettingsCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void b(Object response) {
        logging.Logger2.create(SettingsCallback.class).debug("Cloud bridge settings: " + response);
    }
}
