// Stand-in for a fast-scroller's RecyclerView helper (obfuscated name), under the name the app's merged dispatcher classes use; only the
// members they call.
package gp;

import androidx.recyclerview.widget.RecyclerView;

/** The scrolled list (a), its popup text provider (b) and a() its layout manager. */
public class j_2 {
    public final RecyclerView a;
    public f_2 b;

    public j_2(RecyclerView recyclerView) {
        this.a = recyclerView;
    }

    public RecyclerView.LayoutManager a() {
        return a.getLayoutManager();
    }
}
