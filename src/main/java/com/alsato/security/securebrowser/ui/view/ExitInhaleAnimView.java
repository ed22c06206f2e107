/*
 * Draws a bitmap warped through a 40 by 40 mesh, so it narrows and slides downward as progress
 * grows. setProgress stores the value and invalidates the view, and onDraw rebuilds every mesh
 * vertex from it. onMeasure copies the view size into the shared ExitInhaleMeshHelper and computes
 * the bitmap's height scaled to the view width. setBitmap recomputes that height as well, so it is
 * filled in whichever order measuring and setting the bitmap happen.
 */
package com.alsato.security.securebrowser.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import mesh.ExitInhaleMeshHelper;

public class ExitInhaleAnimView extends View {


    public static final int DEFAULT_VALUE = 0;
    public Bitmap bitmap;
    public final Paint paint = new Paint();
    public float progress;
    public ExitInhaleMeshHelper meshState;
    public ValueAnimator animator;
    public ExitInhaleAnimListener listener;

    public ExitInhaleAnimView(Context context, @Nullable AttributeSet attrs) {
        // DEFAULT_VALUE, which is 0, is passed as the default style attribute, so no theme
        // attribute supplies defaults.
        super(context, attrs, DEFAULT_VALUE);
        paint.setAntiAlias(true);
        meshState = new ExitInhaleMeshHelper();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        ExitInhaleMeshHelper meshState = this.meshState;
        float mProgress = this.progress;
        ExitInhaleMeshHelper.EdgeSegment xControl0Edge;
        ExitInhaleMeshHelper.EdgeSegment xControl1Edge;
        // The second argument of each segment moves from the edge toward the centre as progress
        // rises. With width 1000 and progress 0.3 it is 200 for the left segment and 800 for the
        // right. At 0.6 it reaches 400 and 600.
        if (mProgress <= 0.6F) {
            //进度到0.6之前，左右边缘的终点随进度向内收拢
            xControl0Edge = meshState.
                    new
                    EdgeSegment(0.0F, mProgress / 0.6F * (0.4F * meshState.width), meshState.height);
            xControl1Edge = meshState.
                    new
                    EdgeSegment(meshState.width,
                            (0.6F - mProgress) * (0.4F * meshState.width) / 0.6F + meshState.width * 0.6F,
                            meshState.height);


        } else {
            // Beyond 0.6 the inward movement is held at 0.4 and 0.6 of the width, and only
            // translateY keeps changing.
            xControl0Edge = meshState.
                    new
                    EdgeSegment(0.0F, 0.4F * meshState.width, meshState.height);
            xControl1Edge = meshState.
                    new
                    EdgeSegment(meshState.width, 0.6F * meshState.width,
                            meshState.height);
        }


        // The whole mesh shifts down by progress × height; for example 0.5 × 2000 gives 1000 px.
        float translateY = meshState.height * mProgress;

        //41x41个网格顶点，每个顶点两个坐标
        float[] verts = new float[(40 + 1) * (40 + 1) * 2];
        // 41 × 41 vertices × 2 floats gives 3362 entries. They are filled row by row as x, y
        // pairs, which matches the 40 mesh columns and rows passed to drawBitmapMesh.
        int index = 0;
        for (int y = 0; y <= 40; y++) {
            // Rows are spaced evenly at scaledHeight / 40, starting at translateY.
            float fy = meshState.scaledHeight * y / 40.0F + translateY;

            // Each row's left and right x are found by easing from the segment's start toward its
            // end. The amount is the AccelerateDecelerateInterpolator applied to fy divided by the
            // segment's span.
            float sx = (xControl0Edge.end - xControl0Edge.start) *
                               meshState.interpolator.getInterpolation(fy / xControl0Edge.span) + xControl0Edge.start;
            float ex = (xControl1Edge.end - xControl1Edge.start) *
                               meshState.interpolator.getInterpolation(fy / xControl1Edge.span) + xControl1Edge.start;

            for (int x = 0; x <= 40; x++) {
                // Columns are spaced evenly between sx and ex, so each row of the bitmap is
                // squeezed to that width.
                float fx = (ex - sx) * x / 40.0F + sx;
                verts[index] = fx;
                index++;
                verts[index] = fy;
                index++;
            }
        }

        Bitmap b = bitmap;
        // No vertex offset and no colours are used; the paint has anti-aliasing turned on in the
        // constructor.
        canvas.drawBitmapMesh(b, 40, 40, verts, 0, null, 0, paint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // A zero width or height from measuring is ignored, so the helper keeps its previous size
        // values.
        if (width > DEFAULT_VALUE && height > DEFAULT_VALUE) {
            ExitInhaleMeshHelper meshState = this.meshState;
            meshState.width = width;
            meshState.height = height;
            meshState.interpolator = new AccelerateDecelerateInterpolator();
            // Without a bitmap, scaledHeight is left as it is here; setBitmap computes it once a
            // bitmap arrives.
            if (bitmap != null) {
                int bitmapWidth = bitmap.getWidth();
                int bitmapHeight = bitmap.getHeight();
                //测量完毕按宽度等比缩放
                meshState.scaledHeight = (meshState.width / bitmapWidth) * bitmapHeight;
            }
        }
    }

    /**
     * Stores the bitmap and recomputes scaledHeight from the helper's current width. If this runs
     * before measuring, onMeasure recomputes the height with the real width.
     */
    public void setBitmap(@NonNull Bitmap bitmap) {
        this.bitmap = bitmap;
        ExitInhaleMeshHelper meshState = this.meshState;
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        //按宽度等比缩放
        meshState.scaledHeight = (meshState.width / bitmapWidth) * bitmapHeight;
    }

    public void setExitInhaleAnimListener(ExitInhaleAnimListener listener) {
        this.listener = listener;
    }

    /**
     * Progress at or below 0.6 moves the edges inward; larger values only push the mesh further
     * down. invalidate schedules onDraw to rebuild the mesh.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public interface ExitInhaleAnimListener {

    }
}
