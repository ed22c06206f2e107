// Stand-in for the Facebook SDK's monitor flush task (nothing is sent), under the name the app's merged dispatcher classes use; only the
// members they call.
package tasks;

/** The Facebook SDK's monitor flush task (nothing is sent). */
public final class BackgroundTask implements Runnable {
    public final int kind;

    public BackgroundTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
