package asynctask;

import async.ManagedAsyncTask;

/**
 * A {@link ManagedAsyncTask} that also accepts the task-style hook names: a subclass puts its work
 * either in runInBackground or in {@link #doTaskInBackground}, and its main-thread steps either in
 * onPreRun/onPostRun, in handlePreExecute/handlePostExecute or in {@link #onTaskPreExecute()} /
 * {@link #onTaskPostExecute(Object)}.
 */
public abstract class BaseAsyncTask<Params, Progress, Result> extends ManagedAsyncTask<Params, Progress, Result> {

    @Override
    public Result runInBackground(Params... params) {
        return doTaskInBackground(params);
    }

    /** The background work of a subclass that does not override runInBackground. */
    public Result doTaskInBackground(Params... params) {
        throw new UnsupportedOperationException(getClass().getName() + " overrides neither runInBackground nor doTaskInBackground");
    }

    @Override
    public void onPreRun() {
        super.onPreRun();
        onTaskPreExecute();
    }

    @Override
    public void onPostRun(Result result) {
        super.onPostRun(result);
        onTaskPostExecute(result);
    }

    public void onTaskPreExecute() {
    }

    public void onTaskPostExecute(Result result) {
    }
}
