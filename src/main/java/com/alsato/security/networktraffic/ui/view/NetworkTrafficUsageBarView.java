/*
 * Draws a rounded horizontal usage bar over a fixed background drawable, either as one colored
 * stroke or as two strokes that show how two totals split the filled length. Callers set the
 * public fields displayMode, percent and the two values, and onDraw reads them on each draw,
 * mirroring the geometry when the layout is right-to-left. The filled length is percent of the
 * view width, and every stroke is inset by half the stroke width so its round caps stay inside the
 * view.
 */
package com.alsato.security.networktraffic.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alsato.security.antivirus.R;

import util.DataFormatter;
import util.DimensionUtils;

/**
 * 用于显示单种流量或者流量占比的分段进度条
 */
public class NetworkTrafficUsageBarView extends View {

    public Paint paint;
    // 0 和 1 为单色进度，2 为两段占比
    public int displayMode = 2;
    /**
     * Share of the view width to fill, read as 0 to 100; only a lower bound is applied when
     * drawing, and values above 100 are not capped here.
     */
    public int percent;
    /**
     * The two amounts compared in mode 2; only their ratio and whether each is zero matter, not
     * their units.
     */
    public long firstValue = 0;
    public long secondValue = 0;

    public NetworkTrafficUsageBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);

        setBackground(ContextCompat.getDrawable(context, R.drawable.bg_network_traffic_usage_bar));

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(DimensionUtils.dpToPx(4));
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
    }

    /**
     * Draws one round-capped stroke from the start edge to percent of the width, mirrored for
     * right-to-left; noPadding raises the minimum end point to half a stroke plus two strokes, so
     * a tiny share still shows a visible bar.
     */
    public final void drawSegment(Canvas canvas, @ColorInt int color, boolean noPadding) {
        int selfWidth = getWidth();
        int strokeWidth = DimensionUtils.dpToPx(4);
        float padding = strokeWidth / 2f;
        // The multiplication and division run in int before the float conversion, so width 400,
        // percent 50 and a 4 px half stroke give an end of 200 - 4 = 196.
        float left = percent * selfWidth / 100 - padding;
        if (noPadding) {
            left = Math.max(left, padding + strokeWidth * 2);
        } else {
            left = Math.max(left, padding);
        }

        float[] points = new float[4];
        if (DataFormatter.isRtl(getContext())) {
            // 从右边开始画
            points[0] = selfWidth - padding;
            points[1] = padding;
            points[2] = selfWidth - left;
            points[3] = padding;
        } else {
            // 从左边开始画
            points[0] = padding;
            points[1] = padding;
            points[2] = left;
            points[3] = padding;
        }
        paint.setColor(color);
        paint.setStrokeCap(Paint.Cap.ROUND);
        canvas.drawLines(points, paint);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Any mode other than 0, 1 or 2 draws only the background.
        switch (displayMode) {
            case 0: {
                drawSegment(canvas, ContextCompat.getColor(getContext(), R.color.colorPrimary), false);
                break;
            }
            case 1: {
                drawSegment(canvas, ContextCompat.getColor(getContext(), R.color.mobile), false);
                break;
            }
            case 2: {

                int firstSegmentColor = ContextCompat.getColor(getContext(), R.color.mobile);
                int secondSegmentColor = ContextCompat.getColor(getContext(), R.color.colorPrimary);

                long totalValue = firstValue + secondValue;
                // With both values zero no stroke is drawn, which also avoids dividing by zero
                // below.
                if (totalValue == 0) {
                    break;
                }

                if (firstValue == 0) {
                    // 只有第二段
                    drawSegment(canvas, secondSegmentColor, true);
                    break;
                }

                if (secondValue == 0) {
                    // 只有第一段
                    drawSegment(canvas, firstSegmentColor, true);
                    break;
                }

                int selfWidth = getWidth();
                int strokeWidth = DimensionUtils.dpToPx(4);
                float padding = strokeWidth / 2f;
                // Worked case with width 400, an 8 px stroke, percent 50 and values 1 and 3: right
                // = 196 (floor 4 + 16 = 20), then left = 196 * 1 / 4 = 49, clamped between 12 and
                // 188 so neither segment shrinks to nothing.
                float right = percent * selfWidth / 100 - padding;
                right = Math.max(right, padding + strokeWidth * 2);

                float left = right * firstValue / totalValue;
                left = Math.max(left, padding + strokeWidth);
                left = Math.min(left, right - strokeWidth);

                float[] points;

                // 画第一段
                points = new float[4];
                if (DataFormatter.isRtl(getContext())) {
                    // 从右边开始画
                    points[0] = selfWidth - padding;
                    points[1] = padding;
                    points[2] = selfWidth - left;
                    points[3] = padding;
                } else {
                    // 从左边开始画
                    points[0] = padding;
                    points[1] = padding;
                    points[2] = left;
                    points[3] = padding;
                }
                paint.setColor(firstSegmentColor);
                paint.setStrokeCap(Paint.Cap.ROUND);
                canvas.drawLines(points, paint);

                // 画第二段起始处的方角
                points = new float[4];
                if (DataFormatter.isRtl(getContext())) {
                    // 从右边开始画
                    points[0] = selfWidth - (left + padding);
                    points[1] = padding;
                    points[2] = selfWidth - (left + padding);
                    points[3] = padding;
                } else {
                    // 从左边开始画
                    points[0] = (left + padding);
                    points[1] = padding;
                    points[2] = (left + padding);
                    points[3] = padding;
                }
                paint.setColor(secondSegmentColor);
                paint.setStrokeCap(Paint.Cap.SQUARE);
                canvas.drawLines(points, paint);

                // 画第二段
                points = new float[4];
                if (DataFormatter.isRtl(getContext())) {
                    // 从右边开始画
                    points[0] = selfWidth - (left + padding);
                    points[1] = padding;
                    points[2] = selfWidth - right;
                    points[3] = padding;
                } else {
                    points[0] = (left + padding);
                    points[1] = padding;
                    points[2] = right;
                    points[3] = padding;
                }
                // The cap goes back to round so the far end of the second segment, and later
                // draws, are rounded.
                paint.setStrokeCap(Paint.Cap.ROUND);
                canvas.drawLines(points, paint);

                break;
            }
        }
    }
}
