package chart;

/**
 * Turns a chart value (an axis position or a bar value) into its label text.
 */
public abstract class BaseValueFormatter {
    public abstract String formatValue(float value);
}
