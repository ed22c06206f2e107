// Stand-in for an SDK task whose outcome is set from outside, under the name the app's merged dispatcher classes use; only the
// members they call.
package async;

/** A task completed from outside; CallbackImpl is the runner's callback that fails it (this$0). */
public class SettableTask {
    public Object result;
    public Exception exception;
    public boolean complete;

    public synchronized void setResult(Object value) {
        result = value;
        complete = true;
    }

    public synchronized void setException(Exception e) {
        exception = e;
        complete = true;
    }

    /** A callback of a queued task. */
    public interface Callback {
    }

    public static class CallbackImpl implements Callback, app.queue.TaskRunner.Task {
        public final SettableTask this$0;

        public CallbackImpl(SettableTask owner) {
            this.this$0 = owner;
        }
    }
}
