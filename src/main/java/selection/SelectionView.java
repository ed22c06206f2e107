package selection;

/** A list with selectable items and who hears that the selection changed. */
public final class SelectionView {
    private SelectionView() {
    }

    /** Hears selection changes. */
    public interface SelectionListener {
        default void execute() {
        }
    }
}
