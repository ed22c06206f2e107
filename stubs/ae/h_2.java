// Stand-in for MPAndroidChart's MarkerView under its shrunk name ae.h_2 (MPAndroidChart is served only
// by JitPack, not Maven Central): the view a chart shows over a highlighted point.
package ae;

import android.content.Context;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;

import de.c_2;
import je.d;

/** A marker view: a(entry, highlight) refreshes its content, b(x, y) gives its drawing offset c. */
public class h_2 extends RelativeLayout {
    public final d c = new d();

    public h_2(Context context) {
        super(context);
    }

    /** refreshContent: lays the view out again for the new content. */
    public void a(Entry entry, c_2 highlight) {
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    /** getOffsetForDrawingAtPoint: the offset set in c. */
    public d b(float posX, float posY) {
        return c;
    }
}
