/*
 * Chart marker that shows the highlighted entry's value to one decimal place, followed by a unit
 * string when a UnitProvider delegate is set. a() stores the entry and sets the text before
 * passing the call to the superclass. b() reads that stored entry to choose its offsets, so a()
 * must run first. With a delegate, b() requires the delegate to be a BatteryInfoChartContainerView
 * and the entry's value to match one of two values from the chart's first data set.
 */
package com.alsato.security.batteryinfo.ui.view;

import ae.h_2;

import android.content.Context;
import android.widget.TextView;

import com.alsato.security.antivirus.R;
import com.github.mikephil.charting.data.Entry;

import de.c_2;

import je.d;

/** 自定义详情视图：显示选区的数值和单位 */
public final class BatteryInfoMarkerView extends h_2 {
    public final TextView valueView;
    public UnitProvider delegate;
    public Entry entry;

    public BatteryInfoMarkerView(Context context) {
        super(context);
        valueView = (TextView) findViewById(R.id.tv_value);
    }

    @Override
    public final void a(Entry entry, c_2 highlight) {
        this.entry = entry;
        // Example: a value of 3.86 with the unit "V" shows as "3.9 V"; String.format uses the
        // default locale, so the decimal mark can differ.
        float value = entry.c();
        if (delegate != null) {
            String unit = delegate.getUnitString();
            valueView.setText(String.format("%.1f %s", value, unit));
        } else {
            valueView.setText(String.format("%.1f", value));
        }
        super.a(entry, highlight);
    }

    @Override
    public final d b(float posX, float posY) {
        if (delegate == null) {
            return super.b(posX, posY);
        }

        // The marker always shifts left by its full width. Vertically it moves up by its height
        // when the value equals d() of data set 0, stays level when it equals j(), and any other
        // value throws.
        float offsetX = -getWidth();
        float offsetY;
        BatteryInfoChartContainerView container = (BatteryInfoChartContainerView) delegate;
        Entry entry = getAssociatedEntry();
        float pointY = entry.c();
        float maxY = container.lineChart.getLineData().c(0).d();
        float minY = container.lineChart.getLineData().c(0).j();
        if (pointY == maxY) {
            offsetY = -getHeight();
        } else if (pointY == minY) {
            offsetY = 0;
        } else {
            throw new IllegalArgumentException("the marker view doesn't represent maximum nor minimum" + pointY);
        }

        // Both offsets are written into the inherited c just before super.b is called.
        c.d = offsetX;
        c.e = offsetY;
        return super.b(posX, posY);
    }

    public Entry getAssociatedEntry() {
        return entry;
    }

    public interface UnitProvider {
        String getUnitString();
    }

    public void setDelegate(UnitProvider delegate) {
        this.delegate = delegate;
    }
}
