package completion;

/** The final state of a job that completed with an exception. */
public class FailedCompletion {
    public final Throwable cause;
    public volatile boolean handled;

    public FailedCompletion(Throwable cause, boolean handled) {
        this.cause = cause;
        this.handled = handled;
    }

    @Override
    public String toString() {
        return "FailedCompletion[" + cause + "]";
    }
}
