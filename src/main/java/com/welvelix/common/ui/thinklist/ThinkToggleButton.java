package com.welvelix.common.ui.thinklist;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alsato.security.antivirus.R;

/**
 * An on/off switch drawn as a rounded track with a thumb. It changes only through turnOn / turnOff
 * (a(animate) is turnOff, b(animate) turnOn): a click calls the view's click listener, which
 * decides. Every change of state is told to the listener set with setThinkToggleButtonListener.
 * isChecked and e both hold the current state.
 */
public class ThinkToggleButton extends View {

    public interface OnToggleListener {
        void onToggled(ThinkToggleButton button, boolean isOn);
    }

    /**
     * The same listener with the short method name a.
     */
    public interface c_2 extends OnToggleListener {
        void a(ThinkToggleButton button, boolean isOn);

        @Override
        default void onToggled(ThinkToggleButton button, boolean isOn) {
            a(button, isOn);
        }
    }

    public boolean isChecked;
    public boolean e;
    public OnToggleListener listener;
    /**
     * Thumb position: 0 off, 1 on.
     */
    public float thumbFraction;
    public ValueAnimator animator;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();

    public ThinkToggleButton(Context context) {
        this(context, null);
    }

    public ThinkToggleButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setFocusable(true);
    }

    public void setThinkToggleButtonListener(OnToggleListener listener) {
        this.listener = listener;
    }

    public boolean isOn() {
        return this.isChecked;
    }

    public void turnOn(boolean animate) {
        setOn(true, animate);
    }

    public void turnOff(boolean animate) {
        setOn(false, animate);
    }

    public void a(boolean animate) {
        turnOff(animate);
    }

    public void b(boolean animate) {
        turnOn(animate);
    }

    public void toggle(boolean animate) {
        setOn(!this.isChecked, animate);
    }

    /**
     * Sets the state; the listener hears only real changes.
     */
    public void setOn(boolean on, boolean animate) {
        boolean changed = on != this.isChecked;
        this.isChecked = on;
        this.e = on;
        if (this.animator != null) {
            this.animator.cancel();
            this.animator = null;
        }
        float target = on ? 1f : 0f;
        if (animate && isAttachedToWindow()) {
            this.animator = ValueAnimator.ofFloat(this.thumbFraction, target);
            this.animator.setDuration(150);
            this.animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    thumbFraction = (Float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            this.animator.start();
        } else {
            this.thumbFraction = target;
            invalidate();
        }
        setContentDescription(on ? "on" : "off");
        if (changed && this.listener != null) {
            this.listener.onToggled(this, on);
        }
    }

    int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(dp(44) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(dp(26) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = height / 2f;
        int onColor = ContextCompat.getColor(getContext(), R.color.th_primary);
        int offColor = ContextCompat.getColor(getContext(), R.color.th_text_gray);
        this.paint.setColor(this.thumbFraction >= 0.5f ? onColor : offColor);
        this.paint.setAlpha(isEnabled() ? 255 : 110);
        this.rect.set(left, top, left + width, top + height);
        canvas.drawRoundRect(this.rect, radius, radius, this.paint);
        float thumbRadius = radius - dp(3);
        float cx = left + radius + (width - 2 * radius) * this.thumbFraction;
        this.paint.setColor(0xFFFFFFFF);
        canvas.drawCircle(cx, top + radius, thumbRadius, this.paint);
    }
}
