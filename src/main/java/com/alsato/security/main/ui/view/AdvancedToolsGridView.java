package com.alsato.security.main.ui.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.browser.trusted.DispatchRunnable;
import androidx.fragment.app.FragmentManager;

import java.util.LinkedHashMap;
import java.util.Map;

import toolclick.ToolClickHandler;

/**
 * One group of tools on the Advanced tab: up to three tools in {@link #itemContainer} and three
 * more in {@link #extraRow}. Each tool has an icon, a title and a red dot. A tap is handed to the
 * tab's listener through the Advanced dispatcher (trusted DispatchRunnable kind 8), one tap at a
 * time.
 */
public class AdvancedToolsGridView extends LinearLayout {
    public static final int ITEMS_PER_ROW = 3;

    /** The Advanced tab's listener of tool taps. */
    public interface ToolFilter {
    }

    /** The tag of a tool view: its id. */
    public static class ToolItem {
        public final String id;
        public ImageView iconView;
        public TextView titleView;
        public View redDotView;

        public ToolItem(String id) {
            this.id = id;
        }
    }

    /** Handles a tap on a tool: one at a time, handed to the Advanced dispatcher. */
    public static class ToolClickListener implements OnClickListener {
        public final AdvancedToolsGridView gridView;

        public ToolClickListener(AdvancedToolsGridView gridView) {
            this.gridView = gridView;
        }

        @Override
        public void onClick(View v) {
            if (gridView.isClicking) {
                return;
            }
            gridView.isClicking = true;
            ToolClickHandler handler = gridView.onToolClickListener;
            if (handler != null && handler.fragment == null) {
                try {
                    handler.fragment = FragmentManager.findFragment(gridView);
                } catch (IllegalStateException e) {
                    handler.fragment = null;
                }
            }
            v.post(new DispatchRunnable(8, this, v));
        }
    }

    public final LinearLayout itemContainer;
    public final LinearLayout extraRow;
    public final Map<String, View> itemViews = new LinkedHashMap<>();
    public final ToolClickListener toolClickListener = new ToolClickListener(this);
    public ToolClickHandler onToolClickListener;
    public boolean isClicking;

    public AdvancedToolsGridView(Context context) {
        this(context, null);
    }

    public AdvancedToolsGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        itemContainer = new LinearLayout(context);
        itemContainer.setOrientation(HORIZONTAL);
        addView(itemContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        extraRow = new LinearLayout(context);
        extraRow.setOrientation(HORIZONTAL);
        addView(extraRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Adds a tool to the given row, or to the extra row when that row is full. */
    public void addItem(ViewGroup container, String id, int iconRes, String title) {
        Context context = getContext();
        ViewGroup row = container.getChildCount() >= ITEMS_PER_ROW ? extraRow : container;
        ToolItem tag = new ToolItem(id);
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(VERTICAL);
        item.setGravity(Gravity.CENTER_HORIZONTAL);
        item.setPadding(0, dp(10), 0, dp(10));
        FrameLayout iconFrame = new FrameLayout(context);
        tag.iconView = new ImageView(context);
        tag.iconView.setImageResource(iconRes);
        iconFrame.addView(tag.iconView, new FrameLayout.LayoutParams(dp(36), dp(36), Gravity.CENTER));
        tag.redDotView = new View(context);
        tag.redDotView.setVisibility(GONE);
        iconFrame.addView(tag.redDotView, new FrameLayout.LayoutParams(dp(8), dp(8), Gravity.TOP | Gravity.END));
        item.addView(iconFrame, new LayoutParams(dp(44), dp(44)));
        tag.titleView = new TextView(context);
        tag.titleView.setText(title);
        tag.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tag.titleView.setGravity(Gravity.CENTER);
        item.addView(tag.titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        item.setTag(tag);
        item.setOnClickListener(toolClickListener);
        row.addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        itemViews.put(id, item);
    }

    public void setAdvancedToolsGridViewListener(ToolFilter listener) {
        onToolClickListener = listener == null ? null : new ToolClickHandler(listener);
    }

    /** Shows (in the given colour) or hides the red dot of a tool. */
    public void setRedDot(int color, String id, boolean show) {
        View item = itemViews.get(id);
        if (item == null) {
            return;
        }
        ToolItem tag = (ToolItem) item.getTag();
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(color);
        tag.redDotView.setBackground(dot);
        tag.redDotView.setVisibility(show ? VISIBLE : GONE);
    }
}
