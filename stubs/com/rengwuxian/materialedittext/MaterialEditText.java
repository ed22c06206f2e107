// Stand-in for MaterialEditText (com.rengwuxian.materialedittext:library; the served 2.1.4 is
// built on the old android.support library, which this AndroidX app does not have).
package com.rengwuxian.materialedittext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An EditText with a floating label: with a label mode other than none, the label (the floating
 * label text, else the hint) is drawn above the text once the field has text.
 */
public class MaterialEditText extends AppCompatEditText {
    public static final int FLOATING_LABEL_NONE = 0;
    public static final int FLOATING_LABEL_HIGHLIGHT = 2;

    public int floatingLabel = FLOATING_LABEL_NONE;
    public CharSequence floatingLabelText;
    public int metTextColor;
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MaterialEditText(Context context) {
        this(context, null);
    }

    public MaterialEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public MaterialEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        metTextColor = getCurrentTextColor();
        labelPaint.setTextSize(getTextSize() * 0.75f);
    }

    /** Sets the text colour (the library's own name for it). */
    public void setMetTextColor(int color) {
        this.metTextColor = color;
        setTextColor(color);
    }

    public void setFloatingLabel(int mode) {
        this.floatingLabel = mode;
        if (mode != FLOATING_LABEL_NONE) {
            setPadding(getPaddingLeft(), Math.max(getPaddingTop(), (int) (labelPaint.getTextSize() * 1.5f)), getPaddingRight(), getPaddingBottom());
        }
        invalidate();
    }

    public void setFloatingLabelText(CharSequence text) {
        this.floatingLabelText = text;
        invalidate();
    }

    public CharSequence getFloatingLabelText() {
        return floatingLabelText != null ? floatingLabelText : getHint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        CharSequence label = getFloatingLabelText();
        if (floatingLabel != FLOATING_LABEL_NONE && !TextUtils.isEmpty(label) && getText() != null && getText().length() > 0) {
            labelPaint.setColor(floatingLabel == FLOATING_LABEL_HIGHLIGHT && isFocused() ? getHighlightColor() | 0xFF000000 : getCurrentHintTextColor());
            canvas.drawText(label.toString(), getScrollX() + getPaddingLeft(), labelPaint.getTextSize(), labelPaint);
        }
    }
}
