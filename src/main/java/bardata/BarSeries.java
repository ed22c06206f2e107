package bardata;

import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

import chart.BarEntrySet;

/**
 * A series of (possibly stacked) bars; colors holds one color per stack level.
 */
public class BarSeries extends BarEntrySet {
    public BarSeries(List<BarEntry> entries) {
        super(entries);
    }
}
