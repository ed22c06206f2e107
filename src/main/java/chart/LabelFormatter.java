package chart;

/**
 * Turns an axis position into its label text (for example an index into a list of day names).
 */
public abstract class LabelFormatter {
    public abstract String formatLabel(float value);
}
