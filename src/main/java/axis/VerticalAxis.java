package axis;

import chart.BaseValueFormatter;
import chart.LabelFormatter;

/**
 * A y axis of a bar chart: colors, the number of labels, an optional fixed minimum and the label
 * formatter.
 */
public class VerticalAxis {
    public boolean enabled = true;
    public int axisLineColor = 0xFF9E9E9E;
    public int textColor = 0xFF757575;
    public int gridColor = 0xFFE0E0E0;
    public Object valueFormatter;
    public int labelCount = 5;
    public boolean forceLabelCount;
    public boolean minimumSet;
    public float minimum;

    public void setMinimum(float minimum) {
        this.minimum = minimum;
        this.minimumSet = true;
    }

    public String formatLabel(float value) {
        if (valueFormatter instanceof BaseValueFormatter) {
            return ((BaseValueFormatter) valueFormatter).formatValue(value);
        }
        if (valueFormatter instanceof LabelFormatter) {
            return ((LabelFormatter) valueFormatter).formatLabel(value);
        }
        return String.valueOf((long) value);
    }
}
