package menu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

/**
 * A lock screen menu row with a check mark showing whether its option is on.
 */
public class CheckableMenuItemView extends MenuItemView {
    public final CheckBox checkBox;

    public CheckableMenuItemView(Context context) {
        this(context, null);
    }

    public CheckableMenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        checkBox = new CheckBox(context);
        checkBox.setClickable(false);
        checkBox.setFocusable(false);
        row.addView(checkBox, new android.widget.LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setMenuChecked(boolean checked) {
        checkBox.setChecked(checked);
    }
}
