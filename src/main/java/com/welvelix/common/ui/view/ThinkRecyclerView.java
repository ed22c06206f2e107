package com.welvelix.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView with an empty view: after setEmptyView(view[, adapter]) (also bindEmptyView and
 * b) the empty view is shown, and the list hidden, whenever the adapter is empty, and the other
 * way round; it follows every data change of the adapter. An adapter that implements one of the
 * EmptyChecker interfaces decides emptiness itself through isEmpty(); any other adapter is empty
 * when it has no items. setEmptyView(null) stops this and shows the list.
 */
public class ThinkRecyclerView extends RecyclerView {

    /**
     * An adapter that knows better than getItemCount() when it has nothing to show.
     */
    public interface EmptyChecker {
        boolean isEmpty();
    }

    public interface b extends EmptyChecker {
    }

    public interface EmptyStateProvider extends EmptyChecker {
    }

    public interface EmptyAware extends EmptyChecker {
    }

    public View emptyView;
    /**
     * When false the list ignores touches (no scrolling, no item clicks).
     */
    public boolean interactive = true;
    public RecyclerView.Adapter<?> emptyCheckAdapter;
    public RecyclerView.Adapter<?> observedAdapter;

    public final RecyclerView.AdapterDataObserver emptyObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            checkIfEmpty();
        }
    };

    public ThinkRecyclerView(@NonNull Context context) {
        super(context);
    }

    public ThinkRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ThinkRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        unobserve();
        super.setAdapter(adapter);
        observe(this.emptyCheckAdapter != null ? this.emptyCheckAdapter : adapter);
        checkIfEmpty();
    }

    void unobserve() {
        if (this.observedAdapter != null) {
            this.observedAdapter.unregisterAdapterDataObserver(this.emptyObserver);
            this.observedAdapter = null;
        }
    }

    void observe(Adapter<?> adapter) {
        if (adapter != null && this.emptyView != null) {
            adapter.registerAdapterDataObserver(this.emptyObserver);
            this.observedAdapter = adapter;
        }
    }

    public void setEmptyView(@Nullable View emptyView) {
        setEmptyView(emptyView, null);
    }

    /**
     * Shows emptyView instead of the list while adapter (or, when null, the list's own adapter)
     * is empty.
     */
    public void setEmptyView(@Nullable View emptyView, @Nullable RecyclerView.Adapter<?> adapter) {
        unobserve();
        if (emptyView == null && this.emptyView != null) {
            this.emptyView.setVisibility(GONE);
        }
        this.emptyView = emptyView;
        this.emptyCheckAdapter = adapter;
        if (emptyView == null) {
            setVisibility(VISIBLE);
            return;
        }
        observe(adapter != null ? adapter : getAdapter());
        checkIfEmpty();
    }

    public void bindEmptyView(@Nullable View emptyView, @Nullable RecyclerView.Adapter<?> adapter) {
        setEmptyView(emptyView, adapter);
    }

    public void b(@Nullable View emptyView, @Nullable RecyclerView.Adapter<?> adapter) {
        setEmptyView(emptyView, adapter);
    }

    public boolean isListEmpty() {
        RecyclerView.Adapter<?> adapter = this.emptyCheckAdapter != null ? this.emptyCheckAdapter : getAdapter();
        if (adapter == null) {
            return true;
        }
        if (adapter instanceof EmptyChecker) {
            return ((EmptyChecker) adapter).isEmpty();
        }
        return adapter.getItemCount() == 0;
    }

    /**
     * Shows the empty view or the list, whichever fits the adapter now.
     */
    public void checkIfEmpty() {
        if (this.emptyView == null) {
            return;
        }
        boolean empty = isListEmpty();
        this.emptyView.setVisibility(empty ? VISIBLE : GONE);
        setVisibility(empty ? GONE : VISIBLE);
    }

    public void setIsInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    @Override
    public boolean onInterceptTouchEvent(android.view.MotionEvent event) {
        return !this.interactive || super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(android.view.MotionEvent event) {
        return this.interactive ? super.onTouchEvent(event) : true;
    }
}
