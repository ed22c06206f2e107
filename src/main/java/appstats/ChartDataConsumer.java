/*
 * Turns a usage chart's time slots into bar entries for the fragment's bar chart. The bucketing
 * depends on the view model's current stat duration. Duration 1 gives one bar per minute of the
 * last hour, 2 and 3 give one bar per hour of the day, and 4 and 5 give one bar per day over the
 * last 31 days; any other value yields no entries. Each branch installs its own x-axis formatter
 * before building entries. An empty entry list clears and hides the chart; otherwise one colored
 * data set without value labels replaces the chart data.
 */
package appstats;

import androidx.core.util.Consumer;

import com.applovin.exoplayer2.h0_2;
import com.alsato.security.antivirus.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import chart.BarChartData;
import chart.BarEntrySet;
import chart.EntrySet;
import device.CollectionUtils2;
import model.TimeSlot;
import stats.StatsViewModel;

public final class ChartDataConsumer implements Consumer
{
    public final ScanStatsFragment fragment;

    public ChartDataConsumer(ScanStatsFragment scanStatsFragment, List list) {
        this.fragment = scanStatsFragment;
        this.timeSlots = list;
    }

    /**
     * Captured when the consumer is built and read once in accept; it is not refreshed from the
     * view model.
     */
    public final List timeSlots;

    @Override // androidx.core.util.Consumer
    public final void accept(Object obj) {
        StatsViewModel statsViewModel = (StatsViewModel) obj;
        int i = ScanStatsFragment.DEFAULT_MODE;
        ScanStatsFragment scanStatsFragment = this.fragment;
        scanStatsFragment.getClass();
        Integer num = (Integer) statsViewModel.getStatDuration().getValue();
        // The duration must already be set: a null LiveData value throws here, before the chart is
        // touched.
        Objects.requireNonNull(num);
        int iIntValue = num;
        ArrayList arrayList = new ArrayList();
        List list = this.timeSlots;
        if (iIntValue != 1) {
            if (iIntValue != 2 && iIntValue != 3) {
                if (iIntValue == 4 || iIntValue == 5) {
                    // One bar per day over the last 31 days
                    long startTime = System.currentTimeMillis() - 2678400000L;
                    scanStatsFragment.barChart.getXAxis().f = new DayAxisFormatter(startTime);
                    for (TimeSlot timeSlot : (List<TimeSlot>) list) {
                        // x is the slot's day offset from the window start, rounded: a slot 2.5
                        // days after startTime gets x = 3. Slots are not summed, so two slots on
                        // one day give two entries at the same x.
                        float x = Math.round((timeSlot.time - startTime) * 1.0F / 8.64E07F);
                        float y = timeSlot.duration;
                        arrayList.add(new BarEntry(x, y));
                    }
                }
            } else {
                // One bar per hour of the day
                scanStatsFragment.barChart.getXAxis().f = new HourAxisFormatter();
                // Groups the slots into a map keyed by Integer hour with a collection of slots per
                // key, as the casts below require.
                HashMap map = (HashMap) CollectionUtils2.fold(list, new HashMap<>(), new com.applovin.exoplayer2.a.FunctionalDispatcher(8));
                // Hours 0 to 23 are filled with empty lists only when some slot exists, so the
                // chart shows all 24 hours. An empty map stays empty and leads to the hidden
                // chart.
                if (!map.isEmpty()) {
                    for (int i10 = 0; i10 < 24; i10++) {
                        if (!map.containsKey(i10)) {
                            map.put(i10, Collections.emptyList());
                        }
                    }
                }
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    float x = ((Integer) entry.getKey()).intValue();
                    // Bar height is the hour's slots folded into a Long starting at 0, so a
                    // filled-in empty hour gives 0.
                    float y = ((Long) CollectionUtils2.fold((Collection) entry.getValue(), 0L, new h0_2(4))).longValue();
                    arrayList.add(new BarEntry(x, y));
                }
            }
        } else {
            // One bar per minute over the last hour
            scanStatsFragment.barChart.getXAxis().f = new MinuteAxisFormatter();
            HashMap map2 = (HashMap) CollectionUtils2.fold(list, new HashMap<>(), new androidx.constraintlayout.core.state.ModeDispatcher(9));
            if (!map2.isEmpty()) {
                // Every minute from one hour ago up to, but not including, the current minute gets
                // a zero entry if absent. Both bounds read the clock separately.
                long minute = (System.currentTimeMillis() - 3600000L) / 1000L / 60L;
                long endMinute = System.currentTimeMillis() / 1000L / 60L;
                for (; minute < endMinute; minute += 1L) {
                    if (!map2.containsKey(minute)) {
                        map2.put(minute, 0);
                    }
                }
            }
            for (Map.Entry entry : (Set<Map.Entry>) map2.entrySet()) {
                long time = (Long) entry.getKey() * 1000L * 60L;
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(time);
                int hourMinutes = calendar.get(11) * 60;
                Calendar calendar2 = Calendar.getInstance();
                calendar2.setTimeInMillis(time);
                // x is minutes since local midnight: a key at 14:05 gives 14 * 60 + 5 = 845.
                // Across midnight, 23:50 maps to 1430 and 00:10 to 10.
                float x = calendar2.get(12) + hourMinutes;
                float y = ((Integer) entry.getValue()).intValue();
                arrayList.add(new BarEntry(x, y));
            }
            // HashMap iteration has no order, so the minute entries are sorted with the supplied
            // comparator; the hour branch gets no such sort.
            Collections.sort(arrayList, new androidx.compose.ui.node.BarEntryXComparator(5));
        }
        if (arrayList.isEmpty()) {
            BarChart barChart = scanStatsFragment.barChart;
            barChart.d_3 = null;
            barChart.z = false;
            barChart.A = null;
            barChart.o.d_3 = null;
            barChart.invalidate();
            scanStatsFragment.barChart.setVisibility(8);
        } else {
            scanStatsFragment.barChart.setVisibility(0);
            EntrySet barDataSet = new BarEntrySet(arrayList);
            barDataSet.setColor(scanStatsFragment.getResources().getColor(R.color.colorPrimary));
            barDataSet.drawValues = false;
            List dataSets = Collections.singletonList(barDataSet);
            BarChartData barData = new BarChartData(dataSets);
            scanStatsFragment.barChart.setData(barData);
        }
        scanStatsFragment.barChart.setFitBars(true);
        scanStatsFragment.barChart.k();
        scanStatsFragment.barChart.invalidate();
    }
}
