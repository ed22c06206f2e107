// Stand-in for ConstraintLayout's ViewTransition (constraintlayout is not served), under the name the app's merged dispatcher classes use; only the
// members they call.
package androidx.constraintlayout.motion.widget;

import android.view.View;

/** A transition applied to views; a(transition, views) is its delayed step that marks the views with its tags. */
public class ViewTransition {
    /** View tag id set to the time on each view, or -1. */
    public int setsTag = -1;
    /** View tag id cleared on each view, or -1. */
    public int clearsTag = -1;

    /** The delayed step: sets setsTag to the current time and clears clearsTag on every view. */
    public static void a(ViewTransition transition, View[] views) {
        if (transition.setsTag != -1) {
            for (View view : views) {
                view.setTag(transition.setsTag, System.nanoTime());
            }
        }
        if (transition.clearsTag != -1) {
            for (View view : views) {
                view.setTag(transition.clearsTag, null);
            }
        }
    }
}
