package rn;

import android.view.View;

import com.smaato.sdk.core.util.fi.Consumer;

/** Passes a tap on the video at (x, y) to the video's view: the view is clicked. */
public final class TouchCoordinatesConsumer implements Consumer<Object> {
    public final float x;
    public final float y;

    public TouchCoordinatesConsumer(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public void accept(Object target) {
        if (target instanceof View) {
            View view = (View) target;
            if (x >= 0 && y >= 0 && x <= view.getWidth() && y <= view.getHeight()) {
                view.performClick();
            }
        }
    }
}
