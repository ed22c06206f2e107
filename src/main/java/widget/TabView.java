package widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

/**
 * Custom view of a bottom/top tab: an icon above a title. The tab helper recolours icon and
 * title when the selection changes; setTabItem fills it from a TabItem.
 */
public class TabView extends LinearLayout {

    /**
     * What a tab shows: its icon, the icon used while selected, and its title.
     */
    public interface TabItem {
        @DrawableRes
        int getIconRes();

        String getTitle();

        @DrawableRes
        int getHighlightIconRes();
    }

    public ImageView iconView;
    public TextView titleView;

    public TabView(Context context) {
        this(context, null);
    }

    public TabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        float density = getResources().getDisplayMetrics().density;
        this.iconView = new ImageView(context);
        addView(this.iconView, new LayoutParams((int) (24 * density), (int) (24 * density)));
        this.titleView = new TextView(context);
        this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        this.titleView.setGravity(Gravity.CENTER);
        this.titleView.setSingleLine(true);
        addView(this.titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTabItem(TabItem item, boolean selected) {
        setIcon(selected ? item.getHighlightIconRes() : item.getIconRes());
        setTitleText(item.getTitle());
    }

    public void setIcon(@DrawableRes int iconRes) {
        this.iconView.setImageResource(iconRes);
    }

    public void setIconColorFilter(int color) {
        this.iconView.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public void setTitleText(CharSequence title) {
        this.titleView.setText(title);
    }

    public void setTitleTextColor(int color) {
        this.titleView.setTextColor(color);
    }
}
