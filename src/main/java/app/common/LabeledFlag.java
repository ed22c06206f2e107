/*
 * Pairs a label with a flag that only the two-argument constructor sets, and its int is ignored.
 */
package app.common;

public final class LabeledFlag {
    public final String label;
    public final boolean flagged;

    public LabeledFlag(String label) {
        this.label = label;
        this.flagged = false;
    }

    public LabeledFlag(String label, int ignore) {
        this.label = label;
        this.flagged = true;
    }
}
