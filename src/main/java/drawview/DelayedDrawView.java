package drawview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * A view that draws nothing until drawEnabled is set (a moment after it is shown) and it is
 * invalidated.
 */
public class DelayedDrawView extends View {
    public boolean drawEnabled;

    public DelayedDrawView(Context context) {
        super(context);
    }

    public DelayedDrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void draw(Canvas canvas) {
        if (drawEnabled) {
            super.draw(canvas);
        }
    }
}
