// Stand-in for a RecyclerView fast scroller (obfuscated name), under the name the app's merged dispatcher classes use; only the
// members they call.
package gp;

import android.graphics.Rect;
import android.view.View;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A fast scroller over a list: c the list view, j the track, k the thumb, l the popup text view,
 * m whether it shows, g/h the track/thumb widths, i the thumb height, n the thumb offset, d the
 * list helper.
 */
public class d {
    public View c;
    public Object d;
    public int g;
    public int h;
    public int i;
    public View j;
    public View k;
    public AppCompatTextView l;
    public boolean m;
    public int n;
    public final Rect padding = new Rect();

    /** The list's padding (the area the scroller lays out in). */
    public Rect a() {
        padding.set(c.getPaddingLeft(), c.getPaddingTop(), c.getPaddingRight(), c.getPaddingBottom());
        return padding;
    }

    /** Brings the thumb offset in line with the list's scroll position. */
    public void h() {
        if (n < 0) {
            n = 0;
        }
    }

    /** Lays out view at the given bounds. */
    public void d(View view, int left, int top, int right, int bottom) {
        view.layout(left, top, right, bottom);
    }
}
