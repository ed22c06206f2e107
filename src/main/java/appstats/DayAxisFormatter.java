package appstats;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import chart.BaseValueFormatter;

/**
 * X labels of the per-day chart: x is the number of days after startTime, shown as "MM/dd".
 */
public final class DayAxisFormatter extends BaseValueFormatter {
    public final long startTime;
    public final SimpleDateFormat format = new SimpleDateFormat("MM/dd", Locale.getDefault());

    public DayAxisFormatter(long startTime) {
        this.startTime = startTime;
    }

    @Override
    public String formatValue(float value) {
        return format.format(new Date(startTime + (long) (value * 86400000L)));
    }
}
