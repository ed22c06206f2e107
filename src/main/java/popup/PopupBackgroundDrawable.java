package popup;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Background of the fast-scroller popup: draws the given drawable, mirrored for right-to-left
 * layouts.
 */
public final class PopupBackgroundDrawable extends Drawable {
    public final Drawable drawable;

    public PopupBackgroundDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        if (drawable != null) {
            drawable.setBounds(bounds);
        }
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (drawable == null) {
            return;
        }
        if (isAutoMirrored() && getLayoutDirection() == android.util.LayoutDirection.RTL) {
            canvas.save();
            canvas.scale(-1f, 1f, getBounds().exactCenterX(), getBounds().exactCenterY());
            drawable.draw(canvas);
            canvas.restore();
        } else {
            drawable.draw(canvas);
        }
    }

    @Override
    public boolean isAutoMirrored() {
        return true;
    }

    @Override
    public void setAlpha(int alpha) {
        if (drawable != null) {
            drawable.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        if (drawable != null) {
            drawable.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public boolean getPadding(@NonNull Rect padding) {
        return drawable != null && drawable.getPadding(padding);
    }
}
