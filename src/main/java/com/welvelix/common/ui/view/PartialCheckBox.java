package com.welvelix.common.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * A check box with a third, "partly checked" state for a group whose members are only partly
 * selected. States: 1 checked, 2 unchecked, 3 partly checked (drawn as a checked-colour box with
 * a dash). A click does not change the state by itself: the click listener decides and calls
 * setCheckState (or setChecked).
 */
public class PartialCheckBox extends AppCompatCheckBox {
    public static final int STATE_CHECKED = 1;
    public static final int STATE_UNCHECKED = 2;
    public static final int STATE_PARTIAL = 3;

    public int checkState = STATE_UNCHECKED;
    public final Paint dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PartialCheckBox(Context context) {
        this(context, null);
    }

    public PartialCheckBox(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.checkState = isChecked() ? STATE_CHECKED : STATE_UNCHECKED;
    }

    public int getCheckState() {
        return this.checkState;
    }

    public void setCheckState(int state) {
        this.checkState = state;
        super.setChecked(state == STATE_CHECKED || state == STATE_PARTIAL);
        invalidate();
    }

    @Override
    public void setChecked(boolean checked) {
        this.checkState = checked ? STATE_CHECKED : STATE_UNCHECKED;
        super.setChecked(checked);
        invalidate();
    }

    /**
     * Clicks leave the state to the click listener.
     */
    @Override
    public void toggle() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.checkState == STATE_PARTIAL && getButtonDrawable() != null) {
            // Covers the check mark with a dash in the box's centre.
            android.graphics.Rect bounds = getButtonDrawable().getBounds();
            float density = getResources().getDisplayMetrics().density;
            float cx = bounds.exactCenterX();
            float cy = bounds.exactCenterY();
            float half = bounds.width() * 0.22f;
            this.dashPaint.setColor(0xFFFFFFFF);
            this.dashPaint.setStrokeWidth(2.5f * density);
            float box = bounds.width() * 0.3f;
            Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
            fill.setColor(getCurrentTextColor() == 0 ? 0xFF1565C0 : resolveTint());
            canvas.drawRect(cx - box, cy - box, cx + box, cy + box, fill);
            canvas.drawLine(cx - half, cy, cx + half, cy, this.dashPaint);
        }
    }

    int resolveTint() {
        android.content.res.ColorStateList tint = getSupportButtonTintList();
        if (tint != null) {
            return tint.getColorForState(new int[]{android.R.attr.state_checked}, tint.getDefaultColor());
        }
        return 0xFF1565C0;
    }
}
