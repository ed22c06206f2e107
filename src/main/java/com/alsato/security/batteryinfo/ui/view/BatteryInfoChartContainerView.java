package com.alsato.security.batteryinfo.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled line chart of one battery value over time (for example the current in mA): the title
 * shows the latest value with its unit, the chart (lineChart) the last {@link #MAX_POINTS} values.
 * Values are added with {@link #addValue(float)}.
 */
public class BatteryInfoChartContainerView extends LinearLayout implements BatteryInfoMarkerView.UnitProvider {
    public static final int MAX_POINTS = 60;

    public final TextView titleView;
    public final TextView valueView;
    public final LineChart lineChart;
    public String unit = "";

    /** The values of a chart; {@link #c(int)} gives the data set at an index. */
    public static final class LineData {
        public final List<DataSet> dataSets = new ArrayList<>();

        public DataSet c(int index) {
            return dataSets.get(index);
        }
    }

    /** One line of values; {@link #d()} is its highest value, {@link #j()} its lowest. */
    public static final class DataSet {
        public final List<Float> values = new ArrayList<>();

        public float d() {
            float max = -Float.MAX_VALUE;
            for (float v : values) {
                max = Math.max(max, v);
            }
            return values.isEmpty() ? 0 : max;
        }

        public float j() {
            float min = Float.MAX_VALUE;
            for (float v : values) {
                min = Math.min(min, v);
            }
            return values.isEmpty() ? 0 : min;
        }
    }

    /** Draws the first data set as a line scaled between its lowest and highest value. */
    public static class LineChart extends View {
        public final LineData lineData = new LineData();
        public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        public LineChart(Context context) {
            super(context);
            float density = getResources().getDisplayMetrics().density;
            lineData.dataSets.add(new DataSet());
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setStrokeWidth(2 * density);
            linePaint.setColor(0xFF1565C0);
            gridPaint.setStrokeWidth(density / 2);
            gridPaint.setColor(Color.LTGRAY);
        }

        public LineData getLineData() {
            return lineData;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            int w = getWidth() - getPaddingLeft() - getPaddingRight();
            int h = getHeight() - getPaddingTop() - getPaddingBottom();
            float top = getPaddingTop();
            float left = getPaddingLeft();
            for (int i = 0; i <= 4; i++) {
                float y = top + h * i / 4f;
                canvas.drawLine(left, y, left + w, y, gridPaint);
            }
            DataSet set = lineData.c(0);
            int n = set.values.size();
            if (n < 2 || w <= 0 || h <= 0) {
                return;
            }
            float max = set.d();
            float min = set.j();
            float range = max - min == 0 ? 1 : max - min;
            path.reset();
            for (int i = 0; i < n; i++) {
                float x = left + w * i / (float) (MAX_POINTS - 1);
                float y = top + h - h * (set.values.get(i) - min) / range;
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            canvas.drawPath(path, linePaint);
        }
    }

    public BatteryInfoChartContainerView(Context context) {
        this(context, null);
    }

    public BatteryInfoChartContainerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        header.addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        valueView = new TextView(context);
        valueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        header.addView(valueView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        lineChart = new LineChart(context);
        int chartHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 140, getResources().getDisplayMetrics());
        LayoutParams chartParams = new LayoutParams(LayoutParams.MATCH_PARENT, chartHeight);
        chartParams.topMargin = padding / 2;
        addView(lineChart, chartParams);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setUnit(String unit) {
        this.unit = unit == null ? "" : unit;
    }

    @Override
    public String getUnitString() {
        return unit;
    }

    /** Appends a value (dropping the oldest beyond {@link #MAX_POINTS}) and redraws. */
    public void addValue(float value) {
        List<Float> values = lineChart.getLineData().c(0).values;
        values.add(value);
        while (values.size() > MAX_POINTS) {
            values.remove(0);
        }
        valueView.setText(String.format("%.1f %s", value, unit).trim());
        lineChart.invalidate();
    }
}
