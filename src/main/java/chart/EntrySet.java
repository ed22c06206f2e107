package chart;

import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * One series of bar entries with its colors (one per stack level) and whether values are drawn.
 */
public class EntrySet {
    public final List<BarEntry> entries;
    public List<Integer> colors = new ArrayList<>();
    public boolean drawValues = true;

    public EntrySet(List<BarEntry> entries) {
        this.entries = entries == null ? new ArrayList<>() : entries;
        colors.add(0xFF4A90E2);
    }

    public void setColor(int color) {
        colors = new ArrayList<>();
        colors.add(color);
    }

    public int getColor(int stackIndex) {
        return colors.isEmpty() ? 0xFF4A90E2 : colors.get(stackIndex % colors.size());
    }
}
