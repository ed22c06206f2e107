package mesh;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * Geometry of the browser's exit "inhale" animation: the view size, the scaled bitmap height and
 * the curve that pulls the left and right edges inwards.
 */
public final class ExitInhaleMeshHelper {
    public float width;
    public float height;
    public float scaledHeight;
    public Interpolator interpolator = new AccelerateDecelerateInterpolator();

    /** One side edge: x at the top (start) and at the bottom (end) over a height (span). */
    public final class EdgeSegment {
        public final float start;
        public final float end;
        public final float span;

        public EdgeSegment(float start, float end, float span) {
            this.start = start;
            this.end = end;
            this.span = span <= 0 ? 1f : span;
        }
    }
}
