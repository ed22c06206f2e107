package com.alsato.security.main.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.DispatchRunnable;

import com.alsato.security.antivirus.R;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The home screen's grid of nine features (three rows of three). Each item shows an icon, a title,
 * an optional status badge (battery level, network speed) and a reminder dot. A tap is handed to
 * the listener through the home dispatcher (motion DispatchRunnable kind 9), one tap at a time.
 */
public class FeaturesGridView extends LinearLayout {
    public static final String[] FEATURE_KEYS = {
            "junk_clean", "battery_info", "big_files",
            "app_manager", "app_lock", "network_traffic",
            "secure_browser", "notification_cleaner", "similar_photos"};
    public static final int[] FEATURE_ICONS = {
            R.drawable.keep_ic_toolbar_junk_clean, R.drawable.ic_vector_task_result_card_icon_battery_info, R.drawable.ic_vector_big_files,
            R.drawable.ic_vector_app_manager, R.drawable.ic_vector_applock, R.drawable.ic_vector_network_traffic_tools,
            R.drawable.ic_vector_secure_browser, R.drawable.ic_vector_notification_cleaner, R.drawable.ic_vector_similar_photos};
    public static final int[] FEATURE_TITLES = {
            R.string.title_junk_clean, R.string.title_battery_info, R.string.title_big_files,
            R.string.title_app_manager, R.string.title_app_lock, R.string.title_network_traffic,
            R.string.title_secure_browser, R.string.title_notification_clean, R.string.title_similar_photos};

    /** The home screen's listener of feature taps. */
    public interface Listener {
    }

    /** The tag of a feature item: its key. */
    public static class FeatureTag {
        public final String key;

        public FeatureTag(String key) {
            this.key = key;
        }
    }

    /** The views of one feature item; it is the item view's tag. */
    public static class ItemViewHolder extends FeatureTag {
        public ImageView iconView;
        public TextView titleView;
        public View reminderView;
        public View statusBackground;
        public ImageView statusIcon;
        public TextView statusText;

        public ItemViewHolder(String key) {
            super(key);
        }
    }

    /** Handles a tap on an item: one at a time, handed to the home dispatcher. */
    public static class ItemClickListener implements OnClickListener {
        public final FeaturesGridView window;

        public ItemClickListener(FeaturesGridView window) {
            this.window = window;
        }

        @Override
        public void onClick(View v) {
            if (window.isClicking) {
                return;
            }
            window.isClicking = true;
            v.post(new DispatchRunnable(9, this, v));
        }
    }

    public final Map<String, View> itemViews = new LinkedHashMap<>();
    public Listener clickListener;
    public boolean isClicking;

    public FeaturesGridView(Context context) {
        this(context, null);
    }

    public FeaturesGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        ItemClickListener itemClickListener = new ItemClickListener(this);
        LinearLayout row = null;
        for (int i = 0; i < FEATURE_KEYS.length; i++) {
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            View item = createItem(context, FEATURE_KEYS[i], FEATURE_ICONS[i], FEATURE_TITLES[i]);
            item.setOnClickListener(itemClickListener);
            row.addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            itemViews.put(FEATURE_KEYS[i], item);
        }
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private View createItem(Context context, String key, int iconRes, int titleRes) {
        ItemViewHolder holder = new ItemViewHolder(key);
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(VERTICAL);
        item.setGravity(Gravity.CENTER_HORIZONTAL);
        item.setPadding(0, dp(12), 0, dp(12));

        FrameLayout iconFrame = new FrameLayout(context);
        holder.iconView = new ImageView(context);
        holder.iconView.setImageResource(iconRes);
        iconFrame.addView(holder.iconView, new FrameLayout.LayoutParams(dp(40), dp(40), Gravity.CENTER));
        holder.reminderView = new View(context);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.RED);
        holder.reminderView.setBackground(dot);
        holder.reminderView.setVisibility(GONE);
        iconFrame.addView(holder.reminderView, new FrameLayout.LayoutParams(dp(8), dp(8), Gravity.TOP | Gravity.END));
        item.addView(iconFrame, new LayoutParams(dp(48), dp(48)));

        holder.titleView = new TextView(context);
        holder.titleView.setText(titleRes);
        holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        holder.titleView.setGravity(Gravity.CENTER);
        item.addView(holder.titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        LinearLayout status = new LinearLayout(context);
        status.setOrientation(HORIZONTAL);
        status.setGravity(Gravity.CENTER_VERTICAL);
        status.setPadding(dp(6), dp(1), dp(6), dp(1));
        GradientDrawable statusBackground = new GradientDrawable();
        statusBackground.setColor(Color.GRAY);
        statusBackground.setCornerRadius(dp(8));
        status.setBackground(statusBackground);
        holder.statusIcon = new ImageView(context);
        holder.statusIcon.setImageResource(R.drawable.ic_vector_task_result_network_traffic);
        status.addView(holder.statusIcon, new LayoutParams(dp(10), dp(10)));
        holder.statusText = new TextView(context);
        holder.statusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        holder.statusText.setTextColor(Color.WHITE);
        status.addView(holder.statusText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        holder.statusBackground = status;
        boolean hasStatus = "battery_info".equals(key) || "network_traffic".equals(key);
        status.setVisibility(hasStatus ? VISIBLE : INVISIBLE);
        if ("battery_info".equals(key)) {
            holder.statusIcon.setImageResource(R.drawable.keep_ic_notification_battery_info_small);
            holder.statusIcon.setVisibility(GONE);
        }
        item.addView(status, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        item.setTag(holder);
        return item;
    }

    public void setFeaturesGridViewListener(Listener listener) {
        this.clickListener = listener;
    }

    /** Shows or hides the reminder dot of a feature. */
    public void setReminderVisible(String key, boolean visible) {
        View item = itemViews.get(key);
        if (item != null) {
            ((ItemViewHolder) item.getTag()).reminderView.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /** A feature was opened: its reminder dot goes away. */
    public void onFeatureClick(String key) {
        setReminderVisible(key, false);
    }
}
