package com.alsato.security.applock.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * The 3 x 3 pattern pad. A pattern is drawn by touching dots in turn; it is reported to the
 * {@link #patternListeners} as the list of dots, and {@link #patternToString} turns it into the
 * digits of the dot indexes (row * 3 + column), the form the password hash is made from.
 */
public class PatternLockViewFixed extends View {
    public static final int DOT_COUNT = 3;
    /** View modes: drawn pattern accepted, shown automatically, or rejected. */
    public static final int MODE_CORRECT = 0;
    public static final int MODE_AUTO_DRAW = 1;
    public static final int MODE_WRONG = 2;

    /** One dot of the pad. */
    public static final class PatternDot {
        public final int row;
        public final int column;
        public float scale = 1f;
        public float animatedX = Float.MIN_VALUE;
        public float animatedY = Float.MIN_VALUE;
        public ValueAnimator animator;

        PatternDot(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public int getId() {
            return row * DOT_COUNT + column;
        }
    }

    public final List<PatternLockListener> patternListeners = new ArrayList<>();
    public final float dotNormalSize;
    public final float dotSelectedSize;
    public final long dotAnimationDuration = 190L;
    public final Interpolator dotAnimationInterpolator = new DecelerateInterpolator();

    private final PatternDot[][] dots = new PatternDot[DOT_COUNT][DOT_COUNT];
    private final ArrayList<PatternDot> pattern = new ArrayList<>();
    private final boolean[][] selected = new boolean[DOT_COUNT][DOT_COUNT];
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float touchX = -1;
    private float touchY = -1;
    private boolean drawing;
    private boolean inStealthMode;
    private boolean tactileFeedbackEnabled = true;
    private int viewMode = MODE_CORRECT;

    public PatternLockViewFixed(Context context) {
        this(context, null);
    }

    public PatternLockViewFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
        float d = getResources().getDisplayMetrics().density;
        dotNormalSize = 10 * d;
        dotSelectedSize = 20 * d;
        for (int r = 0; r < DOT_COUNT; r++) {
            for (int c = 0; c < DOT_COUNT; c++) {
                dots[r][c] = new PatternDot(r, c);
            }
        }
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeWidth(4 * d);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /** The pattern as digits of the dot ids, e.g. an "L" down the left column then along the bottom gives "03678". */
    public static String patternToString(PatternLockViewFixed view, List<PatternDot> pattern) {
        if (pattern == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (PatternDot dot : pattern) {
            sb.append(dot.getId());
        }
        return sb.toString();
    }

    public void setInStealthMode(boolean inStealthMode) {
        this.inStealthMode = inStealthMode;
        invalidate();
    }

    public void setTactileFeedbackEnabled(boolean enabled) {
        this.tactileFeedbackEnabled = enabled;
    }

    public void setViewMode(int mode) {
        this.viewMode = mode;
        invalidate();
    }

    public void clearPattern() {
        pattern.clear();
        for (int r = 0; r < DOT_COUNT; r++) {
            for (int c = 0; c < DOT_COUNT; c++) {
                selected[r][c] = false;
                dots[r][c].scale = 1f;
            }
        }
        viewMode = MODE_CORRECT;
        invalidate();
    }

    /** Animates a dot's size from start to end; end runs when it finishes. */
    public void startDotAnimation(float start, float end, long duration, Interpolator interpolator, PatternDot dot, PatternDotResetTask end2) {
        ValueAnimator animator = ValueAnimator.ofFloat(start / dotNormalSize, end / dotNormalSize);
        animator.addUpdateListener(new PatternDotScaleUpdater(this, dot));
        animator.setInterpolator(interpolator);
        animator.setDuration(duration);
        animator.addListener(new PatternDotClearListener(dot));
        if (end2 != null) {
            animator.addListener(new RunnableEndListener(end2));
        }
        dot.animator = animator;
        animator.start();
    }

    private float cellWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) DOT_COUNT;
    }

    private float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) DOT_COUNT;
    }

    private float centerX(int column) {
        return getPaddingLeft() + column * cellWidth() + cellWidth() / 2f;
    }

    private float centerY(int row) {
        return getPaddingTop() + row * cellHeight() + cellHeight() / 2f;
    }

    /** The dot under (x, y), or null. */
    public PatternDot dotAt(float x, float y) {
        float radius = Math.min(cellWidth(), cellHeight()) * 0.35f;
        for (int r = 0; r < DOT_COUNT; r++) {
            for (int c = 0; c < DOT_COUNT; c++) {
                float dx = x - centerX(c);
                float dy = y - centerY(r);
                if (dx * dx + dy * dy <= radius * radius) {
                    return dots[r][c];
                }
            }
        }
        return null;
    }

    /** Adds a dot to the pattern being drawn (ignored if already in it). */
    public void addDot(PatternDot dot) {
        if (dot == null || selected[dot.row][dot.column]) {
            return;
        }
        if (pattern.isEmpty()) {
            for (PatternLockListener l : patternListeners) {
                l.onPatternStarted();
            }
        }
        selected[dot.row][dot.column] = true;
        pattern.add(dot);
        startDotAnimation(dotNormalSize, dotSelectedSize, dotAnimationDuration, dotAnimationInterpolator, dot,
                new PatternDotResetTask(this, dot));
        if (tactileFeedbackEnabled) {
            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        }
        for (PatternLockListener l : patternListeners) {
            l.onPatternProgressed();
        }
        invalidate();
    }

    /** Ends the drawing and reports the pattern. */
    public void finishPattern() {
        drawing = false;
        if (pattern.isEmpty()) {
            return;
        }
        ArrayList<PatternDot> detected = new ArrayList<>(pattern);
        for (PatternLockListener l : new ArrayList<>(patternListeners)) {
            l.onPatternDetected(detected);
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                clearPattern();
                for (PatternLockListener l : patternListeners) {
                    l.onPatternCleared();
                }
                drawing = true;
                touchX = event.getX();
                touchY = event.getY();
                addDot(dotAt(touchX, touchY));
                return true;
            case MotionEvent.ACTION_MOVE:
                touchX = event.getX();
                touchY = event.getY();
                addDot(dotAt(touchX, touchY));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                finishPattern();
                return true;
            case MotionEvent.ACTION_CANCEL:
                drawing = false;
                clearPattern();
                for (PatternLockListener l : patternListeners) {
                    l.onPatternCleared();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int color = viewMode == MODE_WRONG ? Color.RED : Color.WHITE;
        pathPaint.setColor(color);
        if (!inStealthMode) {
            for (int i = 1; i < pattern.size(); i++) {
                PatternDot a = pattern.get(i - 1);
                PatternDot b = pattern.get(i);
                canvas.drawLine(centerX(a.column), centerY(a.row), centerX(b.column), centerY(b.row), pathPaint);
            }
            if (drawing && !pattern.isEmpty()) {
                PatternDot last = pattern.get(pattern.size() - 1);
                canvas.drawLine(centerX(last.column), centerY(last.row), touchX, touchY, pathPaint);
            }
        }
        for (int r = 0; r < DOT_COUNT; r++) {
            for (int c = 0; c < DOT_COUNT; c++) {
                PatternDot dot = dots[r][c];
                dotPaint.setColor(selected[r][c] && !inStealthMode ? color : Color.LTGRAY);
                canvas.drawCircle(centerX(c), centerY(r), dotNormalSize / 2f * dot.scale, dotPaint);
            }
        }
    }
}
