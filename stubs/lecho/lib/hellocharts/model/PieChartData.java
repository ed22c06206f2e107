// Stand-in for HelloCharts (see SliceValue.java for why): the data of a pie chart.
package lecho.lib.hellocharts.model;

import java.util.ArrayList;
import java.util.List;

/** The slices of a pie chart, drawn in list order. */
public class PieChartData {
    public final List<SliceValue> values = new ArrayList<>();

    public PieChartData(List<SliceValue> values) {
        setValues(values);
    }

    public PieChartData setValues(List<SliceValue> values) {
        this.values.clear();
        if (values != null) {
            this.values.addAll(values);
        }
        return this;
    }

    public List<SliceValue> getValues() {
        return values;
    }
}
