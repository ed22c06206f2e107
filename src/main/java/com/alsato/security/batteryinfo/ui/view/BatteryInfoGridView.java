/*
 * Builds a two-row grid of four battery info cells, each inflated from one item layout with an
 * icon, a title and a status text, and lets callers change a cell's status later by its index. The
 * constructor inflates the outer layout, then adds cells 0 and 1 to the first row and cells 2 and
 * 3 to the second. addInfoItem records each cell in itemViews and tags it with a holder for its
 * status view, and setItemStatus looks the cell up there.
 */
package com.alsato.security.batteryinfo.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.alsato.security.antivirus.R;

import java.util.HashMap;

/**
 * 电池信息网格：健康度、容量、类型、电压。状态文本通过 {@link #setItemStatus} 更新。
 */
public class BatteryInfoGridView extends LinearLayout {

    public BatteryInfoGridView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        LayoutInflater inflater = LayoutInflater.from(context);
        // The outer layout must contain line_1 and line_2; if either is missing, findViewById
        // returns null and addView in addInfoItem throws.
        inflater.inflate(R.layout.view_battery_infos, this);

        LinearLayout line1 = findViewById(R.id.line_1);
        LinearLayout line2 = findViewById(R.id.line_2);

        addInfoItem(inflater, line1, 0, R.drawable.ic_vector_battery_info_health, context.getString(R.string.title_battery_info_health));
        addInfoItem(inflater, line1, 1, R.drawable.ic_vector_battery_info_capacity, context.getString(R.string.title_battery_info_capacity));
        addInfoItem(inflater, line2, 2, R.drawable.ic_vector_battery_info_type, context.getString(R.string.title_battery_info_type));
        addInfoItem(inflater, line2, 3, R.drawable.ic_vector_battery_info_voltage, context.getString(R.string.title_battery_info_voltage));
    }

    public static final class ItemViewHolder {
        public TextView statusView;
    }

    /**
     * Maps the boxed int index to the cell's root view; a repeated index replaces the stored view,
     * but the earlier view stays in its row.
     */
    public final HashMap itemViews = new HashMap(4);

    public final void addInfoItem(LayoutInflater inflater, LinearLayout lineLayout, int index, @DrawableRes int icon, String title) {
        // attachToRoot is false, so the view comes back unattached; its children are looked up and
        // filled before addView appends it to the end of the row.
        View view = inflater.inflate(R.layout.view_battery_info_item, lineLayout, false);
        ImageView iconView = view.findViewById(R.id.iv_icon);
        TextView statusView = view.findViewById(R.id.tv_info_status);
        TextView titleView = view.findViewById(R.id.tv_info_title);
        iconView.setImageResource(icon);
        titleView.setText(title);
        lineLayout.addView(view);
        ItemViewHolder holder = new ItemViewHolder();
        holder.statusView = statusView;
        // The holder is kept as the view's tag, so setItemStatus reaches the status text without
        // searching the view again.
        view.setTag(holder);
        itemViews.put(index, view);
    }

    /**
     * Indexes that were never added, such as 4, are silently ignored. Example: setItemStatus(3,
     * text) changes the cell that was built with the voltage icon.
     */
    public final void setItemStatus(int index, String status) {
        View view = (View) itemViews.get(index);
        if (view == null) {
            return;
        }
        ItemViewHolder holder = (ItemViewHolder) view.getTag();
        holder.statusView.setText(status);
    }
}
