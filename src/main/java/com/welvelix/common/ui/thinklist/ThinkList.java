package com.welvelix.common.ui.thinklist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alsato.security.antivirus.R;

import thinkitem.ThinkItemAdapter;

/**
 * A vertical group of rows (ThinkListItem) taken from a ThinkItemAdapter, separated by thin
 * dividers. Hidden rows (visibility GONE) take no divider of their own.
 */
public class ThinkList extends LinearLayout {
    public ThinkItemAdapter adapter;

    public ThinkList(Context context) {
        this(context, null);
    }

    public ThinkList(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(ThinkItemAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.observers.remove(this);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.observers.add(this);
        }
        rebuild();
    }

    public ThinkItemAdapter getAdapter() {
        return this.adapter;
    }

    /**
     * Lays out the adapter's rows again.
     */
    public void rebuild() {
        removeAllViews();
        if (this.adapter == null) {
            return;
        }
        int dividerColor = ContextCompat.getColor(getContext(), R.color.th_text_gray);
        int dividerHeight = Math.max(1, (int) (getResources().getDisplayMetrics().density * 0.5f));
        for (int i = 0; i < this.adapter.getCount(); i++) {
            ThinkListItem item = this.adapter.getItem(i);
            item.setPosition(i);
            if (item.getParent() instanceof ViewGroup) {
                ((ViewGroup) item.getParent()).removeView(item);
            }
            if (i > 0 && item.getVisibility() != View.GONE) {
                View divider = new View(getContext());
                divider.setBackgroundColor(dividerColor);
                divider.setAlpha(0.3f);
                addView(divider, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dividerHeight));
            }
            addView(item, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
