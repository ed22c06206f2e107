/*
 * A button that switches between two preset looks, each a text color, text style and background,
 * according to its own selected flag.
 */
package app.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatButton;

public final class SelectableTabButton extends AppCompatButton {
    public Drawable defaultBackground;
    @ColorInt
    public int defaultTextColor;
    public int defaultTextStyle;
    public Drawable selectedBackground;
    @ColorInt
    public int selectedTextColor;
    public int selectedTextStyle;
    /**
     * Kept apart from View.isSelected; only setIsSelected changes the look.
     */
    public boolean isSelected = false;

    public SelectableTabButton(Context context, int i) {
        super(context, null, 0);
    }

    public boolean getIsSelected() {
        return this.isSelected;
    }

    /**
     * Set the style fields before calling, because unset colors are 0 and unset backgrounds are
     * null. The selected look keeps the current typeface; the default look passes null, which
     * picks the default family.
     */
    public void setIsSelected(boolean selected) {
        this.isSelected = selected;
        if (selected) {
            setTextColor(this.selectedTextColor);
            setTypeface(getTypeface(), this.selectedTextStyle);
            setBackground(this.selectedBackground);
            return;
        }
        setTextColor(this.defaultTextColor);
        setTypeface(null, this.defaultTextStyle);
        setBackground(this.defaultBackground);
    }

    public void setSelectedTextColor(@ColorInt int color) {
        this.selectedTextColor = color;
    }
}
