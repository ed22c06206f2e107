package chart;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * What a bar chart shows: its series and the bar width (as a share of one x step). The chart
 * draws the bars of all series, coloured by the first series' colours (one per stack level).
 */
public class BarChartData implements BarChart.EntrySource {
    public final List<EntrySet> dataSets;
    public float barWidth = 0.85f;

    public BarChartData(List dataSets) {
        this.dataSets = new ArrayList<>();
        if (dataSets != null) {
            for (Object o : dataSets) {
                this.dataSets.add((EntrySet) o);
            }
        }
    }

    @Override
    public List<BarEntry> getBarEntries() {
        List<BarEntry> entries = new ArrayList<>();
        for (EntrySet set : dataSets) {
            entries.addAll(set.entries);
        }
        return entries;
    }

    @Override
    public List<Integer> getBarColors() {
        return dataSets.isEmpty() ? new ArrayList<>() : dataSets.get(0).colors;
    }
}
