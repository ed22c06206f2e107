// Stand-in for ConstraintLayout's Carousel helper (constraintlayout is not served), under the name the app's merged dispatcher classes use; only the
// members they call.
package androidx.constraintlayout.helper.widget;

/** A carousel of views; a(carousel) is its delayed step that shows the items again for the current index. */
public class Carousel {
    public int currentIndex;
    public int shownIndex = -1;

    /** The delayed step: the items are shown for the current index. */
    public static void a(Carousel carousel) {
        carousel.shownIndex = carousel.currentIndex;
    }
}
