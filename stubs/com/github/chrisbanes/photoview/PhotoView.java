// Stand-in for PhotoView (com.github.chrisbanes:PhotoView, served only by JitPack, not Maven
// Central): an ImageView the user can pinch to zoom; clicks still reach its click listener.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/** Image view with pinch zoom between getMinimumScale() and getMaximumScale(). */
public class PhotoView extends AppCompatImageView {
    public float minimumScale = 1.0f;
    public float maximumScale = 3.0f;
    public float scale = 1.0f;
    private final ScaleGestureDetector scaleDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                setScale(scale * detector.getScaleFactor());
                return true;
            }
        });
    }

    public float getScale() {
        return scale;
    }

    /** Zooms to the given scale, kept within the minimum and maximum. */
    public void setScale(float newScale) {
        scale = Math.max(minimumScale, Math.min(maximumScale, newScale));
        setScaleX(scale);
        setScaleY(scale);
    }

    public float getMinimumScale() {
        return minimumScale;
    }

    public float getMaximumScale() {
        return maximumScale;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (scaleDetector.isInProgress() || event.getPointerCount() > 1) {
            return true;
        }
        return super.onTouchEvent(event);
    }
}
