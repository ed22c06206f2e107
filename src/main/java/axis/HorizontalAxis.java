package axis;

import chart.BaseValueFormatter;
import chart.LabelFormatter;

/**
 * The x axis of a bar chart. Its label formatter may be set as valueFormatter or as f; either a
 * chart.BaseValueFormatter or a chart.LabelFormatter.
 */
public class HorizontalAxis {
    public static final int POSITION_TOP = 0;
    public static final int POSITION_BOTTOM = 2;

    public boolean enabled = true;
    public int position = POSITION_BOTTOM;
    public boolean drawGridLines = true;
    public int textColor = 0xFF757575;
    public float granularity = 1f;
    public boolean granularityEnabled;
    public Object valueFormatter;
    public Object f;

    /** Label of an x position. */
    public String formatLabel(float value) {
        Object formatter = valueFormatter != null ? valueFormatter : f;
        if (formatter instanceof BaseValueFormatter) {
            return ((BaseValueFormatter) formatter).formatValue(value);
        }
        if (formatter instanceof LabelFormatter) {
            return ((LabelFormatter) formatter).formatLabel(value);
        }
        return value == (long) value ? String.valueOf((long) value) : String.valueOf(value);
    }
}
