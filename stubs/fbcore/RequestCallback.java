// Stand-in for the Facebook SDK's callback of a crash-shield report upload (no server: nothing is removed), under the name the app's merged dispatcher classes use; only the
// members they call.
package fbcore;

/** The Facebook SDK's callback of a crash-shield report upload (no server: nothing is removed). */
public final class RequestCallback implements com.facebook.GraphRequest.b {
    public final Object report;
    public final int kind;

    public RequestCallback(Object report, int kind) {
        this.report = report;
        this.kind = kind;
    }

    @Override
    public void b(Object response) {
    }
}
