package chart;

import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

/**
 * A series of bars.
 */
public class BarEntrySet extends EntrySet {
    public BarEntrySet(List<BarEntry> entries) {
        super(entries);
    }
}
