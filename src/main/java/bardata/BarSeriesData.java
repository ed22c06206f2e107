package bardata;

import java.util.Collections;

import chart.BarChartData;

/**
 * Chart data made of one bar series.
 */
public class BarSeriesData extends BarChartData {
    public BarSeriesData(BarSeries series) {
        super(Collections.singletonList(series));
    }
}
