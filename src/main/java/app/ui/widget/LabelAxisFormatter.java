/*
 * Maps a chart axis value to a text label by its position.
 */
package app.ui.widget;

import chart.LabelFormatter;

import java.util.ArrayList;
import java.util.List;

public final class LabelAxisFormatter extends LabelFormatter {
    public final List<String> labels;

    public LabelAxisFormatter(ArrayList list) {
        this.labels = list;
    }

    @Override // chart.LabelFormatter
    public final String formatLabel(float value) {
        List<String> list = this.labels;
        int size = list.size();
        // The cast truncates: 2.7 shows labels[2], and with three labels 3.0 falls back to "3.0".
        int i = (int) value;
        return i < size ? list.get(i) : String.valueOf(value);
    }
}
