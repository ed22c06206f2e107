package androidx.compose.ui.node;

import com.github.mikephil.charting.data.BarEntry;

import java.util.Comparator;

/**
 * Comparator of the usage chart (kind 5): bar entries in ascending x order.
 */
public final class BarEntryXComparator implements Comparator {
    public final int kind;

    public BarEntryXComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        return Float.compare(((BarEntry) first).getX(), ((BarEntry) second).getX());
    }
}
