/*
 * Builds a vertical strip of eight rounded color swatches in its constructor, each 36dp square
 * with 6dp margins inside 6dp padding. Every swatch gets a ColorClickListener holding this palette
 * and the swatch's resolved color. The listener field set through setListener is stored for other
 * code to read; nothing in this class calls it. ColorSwatchView fills its measured area with one
 * rounded rectangle in its paint color.
 */
package com.alsato.security.screencheck.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.alsato.security.antivirus.R;

import palette.ColorClickListener;
import util.DimensionUtils;

public class PaletteView extends LinearLayout {
    /**
     * Null until setListener is called.
     */
    public PaletteListener paletteListener;

    public PaletteView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet, 0);

        setOrientation(LinearLayout.VERTICAL);
        int padding = DimensionUtils.dpToPx(6.0f);
        setPadding(padding, padding, padding, padding);

        // The swatches appear top to bottom in this order, because each one is added as the loop
        // reaches it in a vertical layout.
        int[] colors = {
                R.color.red,
                R.color.green,
                R.color.blue,
                R.color.pink,
                R.color.yellow,
                R.color.cyan,
                R.color.black,
                R.color.white
        };
        for (int c : colors) {
            View swatch = new ColorSwatchView(getContext());
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(DimensionUtils.dpToPx(36.0f), DimensionUtils.dpToPx(36.0f));
            int m = DimensionUtils.dpToPx(6.0f);
            layoutParams.setMargins(m, m, m, m);
            swatch.setLayoutParams(layoutParams);

            // The resource is resolved to an actual color int. That value, not the resource id, is
            // given to both the swatch and its click listener.
            int color = getContext().getColor(c);
            ((ColorSwatchView) swatch).setColor(color);
            addView(swatch);
            swatch.setOnClickListener(new ColorClickListener(this, color));
        }
    }

    public void setListener(PaletteListener paletteListener) {
        this.paletteListener = paletteListener;
    }

    public interface PaletteListener {
    }

    public static final class ColorSwatchView extends View {
        /**
         * Static, so the 6dp radius is converted to pixels once for all swatches.
         */
        public static final int cornerRadius = DimensionUtils.dpToPx(6.0f);
        /**
         * Left and top stay 0; onMeasure sets right and bottom, so the rectangle is empty until
         * the first measure.
         */
        public final RectF rect = new RectF(0.0f, 0.0f, 0.0f, 0.0f);
        public final Paint paint = new Paint();

        public ColorSwatchView(Context context) {
            super(context, null, 0);
            this.paint.setStyle(Paint.Style.FILL);
            this.paint.setAntiAlias(true);
            // Black until setColor replaces it; the palette sets every swatch's color right after
            // creating it.
            this.paint.setColor(Color.BLACK);
            invalidate();
        }

        @Override
        public void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            canvas.drawRoundRect(this.rect, cornerRadius, cornerRadius, this.paint);
        }

        @Override
        public void onMeasure(int i, int i2) {
            super.onMeasure(i, i2);
            RectF rectF = this.rect;
            // Spec sizes are used directly. With the fixed 36dp layout params, the parent passes
            // exact specs of that size, so the rectangle covers the whole swatch.
            rectF.right = MeasureSpec.getSize(i);
            rectF.bottom = MeasureSpec.getSize(i2);
        }

        public void setColor(@ColorInt int i) {
            this.paint.setColor(i);
            invalidate();
        }
    }

}
