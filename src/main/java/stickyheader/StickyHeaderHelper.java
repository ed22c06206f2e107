package stickyheader;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps the header of the group at the top of a list pinned in a container above the list: as the
 * list scrolls, the container shows the title of the group the first visible row belongs to.
 */
public class StickyHeaderHelper<A extends RecyclerView.Adapter & StickyHeaderHelper.HeaderSource> {

    /** Names the group header for a list position. */
    public interface HeaderSource {
        String getHeaderTitle(int position);
    }

    public final ViewGroup container;
    public final RecyclerView recyclerView;
    public final A adapter;
    public TextView headerView;

    public StickyHeaderHelper(ViewGroup container, RecyclerView recyclerView, A adapter) {
        this.container = container;
        this.recyclerView = recyclerView;
        this.adapter = adapter;
    }

    public void attach() {
        headerView = new TextView(container.getContext());
        int pad = (int) (16 * container.getResources().getDisplayMetrics().density);
        headerView.setPadding(pad, pad / 2, pad, pad / 2);
        headerView.setTypeface(Typeface.DEFAULT_BOLD);
        container.removeAllViews();
        container.addView(headerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                update();
            }
        });
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                update();
            }
        });
        update();
    }

    /** Shows the title of the first visible row's group (nothing while the list is empty or at its top). */
    public void update() {
        int first = 0;
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            first = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        }
        String title = first <= 0 || adapter.getItemCount() == 0 ? null : adapter.getHeaderTitle(first);
        headerView.setText(title);
        container.setVisibility(title == null ? View.GONE : View.VISIBLE);
    }
}
