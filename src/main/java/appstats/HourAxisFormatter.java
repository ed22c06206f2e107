package appstats;

import java.util.Locale;

import chart.BaseValueFormatter;

/**
 * X labels of the per-hour chart: x is the hour of the day, shown as "HH:00".
 */
public final class HourAxisFormatter extends BaseValueFormatter {
    @Override
    public String formatValue(float value) {
        return String.format(Locale.US, "%02d:00", ((int) value) % 24);
    }
}
