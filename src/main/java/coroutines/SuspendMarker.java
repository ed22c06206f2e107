package coroutines;

/** The marker a suspending call returns when it suspended instead of producing a value. */
public final class SuspendMarker {
    public static final Object COROUTINE_SUSPENDED = new Object() {
        @Override
        public String toString() {
            return "COROUTINE_SUSPENDED";
        }
    };

    private SuspendMarker() {
    }
}
