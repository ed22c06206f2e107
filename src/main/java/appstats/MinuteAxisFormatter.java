package appstats;

import java.util.Locale;

import chart.BaseValueFormatter;

/**
 * X labels of the per-minute chart: x is the minute of the day, shown as "HH:mm".
 */
public final class MinuteAxisFormatter extends BaseValueFormatter {
    @Override
    public String formatValue(float value) {
        int minutes = ((int) value) % (24 * 60);
        return String.format(Locale.US, "%02d:%02d", minutes / 60, minutes % 60);
    }
}
