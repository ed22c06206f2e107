// Stand-in for HelloCharts (see lecho.lib.hellocharts.model.SliceValue for why): a pie chart view.
package lecho.lib.hellocharts.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;

/** Draws each slice as a share of the total, starting at the chart rotation (degrees, clockwise from 3 o'clock). */
public class PieChartView extends View {
    public PieChartData data;
    public int rotation;
    public boolean rotationEnabled = true;
    public boolean valueTouchEnabled = true;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public PieChartView(Context context) {
        this(context, null);
    }

    public PieChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setPieChartData(PieChartData data) {
        this.data = data;
        invalidate();
    }

    public void setChartRotationEnabled(boolean enabled) {
        this.rotationEnabled = enabled;
    }

    public void setValueTouchEnabled(boolean enabled) {
        this.valueTouchEnabled = enabled;
    }

    /** Sets the start angle; there is no animation in this view, so animate is ignored. */
    public void setChartRotation(int rotation, boolean animate) {
        this.rotation = ((rotation % 360) + 360) % 360;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            return;
        }
        float total = 0f;
        for (SliceValue slice : data.getValues()) {
            total += Math.max(0f, slice.getValue());
        }
        if (total <= 0f) {
            return;
        }
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        oval.set(left, top, left + size, top + size);
        float start = rotation;
        for (SliceValue slice : data.getValues()) {
            float sweep = 360f * Math.max(0f, slice.getValue()) / total;
            paint.setColor(slice.getColor());
            canvas.drawArc(oval, start, sweep, true, paint);
            start += sweep;
        }
    }
}
