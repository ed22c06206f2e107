package rxemitter;

/**
 * A source built from a subscriber function, as in a reactive "create" operator.
 */
public final class CreateSource {
    /** Where the subscriber function sends its values. */
    public interface Emitter {
        void emit(Object value);

        void complete();

        void error(Throwable error);
    }

    private CreateSource() {
    }
}
