package cleaner;

/** A file clean and who hears that it finished. */
public final class Cleaner {
    private Cleaner() {
    }

    /** Hears that a clean finished. */
    public interface CleanListener {
    }
}
