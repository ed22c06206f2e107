// Stand-in for an SDK job runner (a job run once, with a completion callback), under the name the app's merged dispatcher classes use; only the
// members they call.
package jobs;

/** Runs pendingJob when executed; Callback hears that a job is complete. */
public class JobRunner {
    public Runnable pendingJob;

    public JobRunner(Runnable pendingJob) {
        this.pendingJob = pendingJob;
    }

    public interface Callback {
        void onComplete();
    }
}
