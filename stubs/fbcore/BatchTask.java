// Stand-in for the Facebook SDK's task that runs a request batch (no server: the requests fail at once), under the name the app's merged dispatcher classes use; only the
// members they call.
package fbcore;

/** The Facebook SDK's task that runs a request batch (no server: the requests fail at once). */
public class BatchTask extends android.os.AsyncTask<Void, Void, Void> {
    public final fbcore.RequestBatch batch;

    public BatchTask(fbcore.RequestBatch batch) {
        this.batch = batch;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return null;
    }
}
