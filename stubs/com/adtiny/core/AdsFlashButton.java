// Stand-in for the Adtiny ads SDK (com.adtiny.core): the call-to-action button of native ads that
// can show a moving light band.
package com.adtiny.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.Button;

/** A button that, when its flash is enabled, draws a light band sweeping across it. */
public class AdsFlashButton extends Button {
    public final FlashController flashController = new FlashController();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int flashColor = 0x66FFFFFF;

    public AdsFlashButton(Context context) {
        super(context);
    }

    public AdsFlashButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFlashEnabled(boolean enabled) {
        flashController.flashEnabled = enabled;
        invalidate();
    }

    public void setFlashColor(int color) {
        flashColor = color;
        invalidate();
    }

    public int getFlashColor() {
        return flashColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        if (!flashController.flashEnabled || width <= 0) {
            return;
        }
        // The band moves one width every 1.5 s and is a quarter of the width wide.
        float progress = (System.currentTimeMillis() % 1500L) / 1500f;
        float band = width / 4f;
        float left = -band + progress * (width + band);
        paint.setColor(flashColor);
        canvas.drawRect(left, 0, left + band, getHeight(), paint);
        postInvalidateOnAnimation();
    }

    /** Holds whether the flash is on. */
    public static final class FlashController {
        public boolean flashEnabled;
    }
}
