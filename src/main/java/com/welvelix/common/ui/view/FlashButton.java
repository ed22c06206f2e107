package com.welvelix.common.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

/**
 * A button that draws attention with a light band sweeping across it while flashing is enabled
 * (setFlashEnabled(true)); the sweep repeats until it is disabled or the view is detached.
 */
public class FlashButton extends AppCompatButton {
    public boolean flashEnabled;
    public ValueAnimator flashAnimator;
    public float flashFraction = -1f;
    public final Paint flashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Matrix flashMatrix = new Matrix();

    public FlashButton(Context context) {
        this(context, null);
    }

    public FlashButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFlashEnabled(boolean enabled) {
        this.flashEnabled = enabled;
        if (enabled) {
            startFlash();
        } else {
            stopFlash();
        }
    }

    void startFlash() {
        if (this.flashAnimator != null) {
            return;
        }
        this.flashAnimator = ValueAnimator.ofFloat(0f, 1f);
        this.flashAnimator.setDuration(1500);
        this.flashAnimator.setStartDelay(300);
        this.flashAnimator.setRepeatCount(ValueAnimator.INFINITE);
        this.flashAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                flashFraction = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        this.flashAnimator.start();
    }

    void stopFlash() {
        if (this.flashAnimator != null) {
            this.flashAnimator.cancel();
            this.flashAnimator = null;
        }
        this.flashFraction = -1f;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopFlash();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.flashEnabled) {
            startFlash();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.flashFraction < 0f || getWidth() == 0) {
            return;
        }
        float band = getWidth() / 3f;
        if (this.flashPaint.getShader() == null) {
            this.flashPaint.setShader(new LinearGradient(0, 0, band, 0,
                    new int[]{0x00FFFFFF, 0x66FFFFFF, 0x00FFFFFF}, null, Shader.TileMode.CLAMP));
        }
        float x = -band + (getWidth() + band) * this.flashFraction;
        this.flashMatrix.setTranslate(x, 0);
        this.flashPaint.getShader().setLocalMatrix(this.flashMatrix);
        canvas.drawRect(x, 0, x + band, getHeight(), this.flashPaint);
    }
}
