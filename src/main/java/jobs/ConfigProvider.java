package jobs;

/**
 * Job state helpers: {@link #pendingState} marks a job still waiting for its children, and
 * {@link #unboxState} turns a completed job's internal state into its result value.
 */
public final class ConfigProvider {
    public static final Object pendingState = new Object() {
        @Override
        public String toString() {
            return "COMPLETING_WAITING_CHILDREN";
        }
    };

    private ConfigProvider() {
    }

    /** An incomplete-state wrapper yields the value it holds; any other state is the value itself. */
    public static Object unboxState(Object state) {
        if (state instanceof IncompleteState) {
            Object value = ((IncompleteState) state).state;
            return value;
        }
        return state;
    }

    /** Wraps a value that must not be mistaken for a job state. */
    public static final class IncompleteState {
        public final Object state;

        public IncompleteState(Object state) {
            this.state = state;
        }
    }
}
