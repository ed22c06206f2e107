// Stand-in for ConstraintLayout core's Transition (not served): only the easing curves that its
// interpolator lambdas call, under the shrunken names the app's merged classes use.
package androidx.constraintlayout.core.state;

/**
 * The easing curves of a transition, each from fraction 0..1 to progress: a standard
 * (ease in and out), c accelerate, d decelerate, e linear, g anticipate (backs up first),
 * h overshoot, f(fraction, curve) a named curve (the names above; anything else is linear).
 */
public final class Transition {
    private Transition() {
    }

    public static float a(float t) {
        return t < 0.5F ? 4F * t * t * t : 1F - (float) Math.pow(-2F * t + 2F, 3) / 2F;
    }

    public static float c(float t) {
        return t * t;
    }

    public static float d(float t) {
        return 1F - (1F - t) * (1F - t);
    }

    public static float e(float t) {
        return t;
    }

    public static float g(float t) {
        float tension = 2F;
        return t * t * ((tension + 1F) * t - tension);
    }

    public static float h(float t) {
        float tension = 2F;
        float s = t - 1F;
        return s * s * ((tension + 1F) * s + tension) + 1F;
    }

    public static float f(float t, String curve) {
        if (curve == null) {
            return e(t);
        }
        switch (curve) {
            case "standard":
                return a(t);
            case "accelerate":
                return c(t);
            case "decelerate":
                return d(t);
            case "anticipate":
                return g(t);
            case "overshoot":
                return h(t);
            default:
                return e(t);
        }
    }
}
