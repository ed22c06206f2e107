/*
 * Vertical, non-reversed linear layout manager that reports it cannot scroll vertically, so the
 * list never scrolls its rows itself.
 */
package app.license.ui;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class NonScrollLayoutManager extends LinearLayoutManager {

    public NonScrollLayoutManager(Context cxt) {
        super(cxt, RecyclerView.VERTICAL, false);
    }

    @Override
    public final boolean canScrollVertically() {
        return false;
    }
}
