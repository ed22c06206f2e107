// Stand-in for ConstraintLayout core's Interpolator (androidx.constraintlayout:constraintlayout-core
// is not served): the easing function of a transition.
package androidx.constraintlayout.core.state;

/**
 * Maps the elapsed fraction (0..1) of a transition to its eased progress.
 */
public interface Interpolator {
    float getInterpolation(float v);
}
