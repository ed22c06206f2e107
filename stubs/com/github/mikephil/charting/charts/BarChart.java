// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served only by JitPack, not
// Maven Central): the bar chart view, with the members the app uses, obfuscated fields included
// (d_3 the data, z whether offsets are computed, A the highlighted values, o the touch state).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

import axis.HorizontalAxis;
import axis.VerticalAxis;

/**
 * A bar chart. The data object is the app's own; when it implements {@link EntrySource} the view
 * draws its bars (stacked bars in segments), scaled to the largest bar.
 */
public class BarChart extends View {

    /** Data that can hand the chart its bars and their colours. */
    public interface EntrySource {
        List<BarEntry> getBarEntries();

        /** Colours of the stack segments (or of all bars); may be empty. */
        List<Integer> getBarColors();
    }

    /** Touch state; d_3 is the last highlighted value. */
    public static class TouchState {
        public Object d_3;
    }

    public Object d_3;
    public boolean z;
    public Object A;
    public final TouchState o = new TouchState();
    public final HorizontalAxis xAxis = new HorizontalAxis();
    public final VerticalAxis axisLeft = new VerticalAxis();
    public final VerticalAxis axisRight = new VerticalAxis();
    public final Description description = new Description();
    public final Legend legend = new Legend();
    public boolean fitBars;
    public boolean drawGridBackground = true;
    public boolean scaleEnabled = true;
    public boolean touchEnabled = true;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public HorizontalAxis getXAxis() {
        return xAxis;
    }

    public VerticalAxis getAxisLeft() {
        return axisLeft;
    }

    public VerticalAxis getAxisRight() {
        return axisRight;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    /** Sets (or with null clears) the data; offsets are computed again on the next draw. */
    public void setData(Object data) {
        this.d_3 = data;
        this.z = false;
        this.A = null;
        this.o.d_3 = null;
    }

    public Object getData() {
        return d_3;
    }

    /** Tells the chart its data changed (notifyDataSetChanged). */
    public void k() {
        z = false;
    }

    public void setFitBars(boolean fitBars) {
        this.fitBars = fitBars;
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        this.scaleEnabled = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        z = true;
        if (!(d_3 instanceof EntrySource)) {
            return;
        }
        EntrySource source = (EntrySource) d_3;
        List<BarEntry> entries = source.getBarEntries();
        List<Integer> colors = source.getBarColors();
        if (entries == null || entries.isEmpty()) {
            return;
        }
        float minX = Float.MAX_VALUE;
        float maxX = -Float.MAX_VALUE;
        float maxY = 0f;
        for (BarEntry entry : entries) {
            minX = Math.min(minX, entry.getX());
            maxX = Math.max(maxX, entry.getX());
            maxY = Math.max(maxY, entry.getY());
        }
        if (maxY <= 0f) {
            return;
        }
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float slots = (maxX - minX) + 1f;
        float slotWidth = width / slots;
        float barWidth = slotWidth * 0.6f;
        float bottom = getPaddingTop() + height;
        for (BarEntry entry : entries) {
            float left = getPaddingLeft() + (entry.getX() - minX) * slotWidth + (slotWidth - barWidth) / 2f;
            float[] segments = entry.isStacked() ? entry.getYVals() : new float[]{entry.getY()};
            float top = bottom;
            for (int i = 0; i < segments.length; i++) {
                float segmentHeight = height * segments[i] / maxY;
                paint.setColor(colors != null && !colors.isEmpty() ? colors.get(i % colors.size()) : Color.GRAY);
                canvas.drawRect(left, top - segmentHeight, left + barWidth, top, paint);
                top -= segmentHeight;
            }
        }
    }
}
