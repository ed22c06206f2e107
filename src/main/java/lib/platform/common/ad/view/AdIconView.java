package lib.platform.common.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * Holder of a native ad's icon or media: as tall as its width times alignY / alignX (for example
 * 16:9) when both are set, otherwise measured normally.
 */
public class AdIconView extends LinearLayout {
    public int alignX;
    public int alignY;

    public AdIconView(Context context) {
        this(context, null);
    }

    public AdIconView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (this.alignX > 0 && this.alignY > 0 && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = width * this.alignY / this.alignX;
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
