/*
 * Resolves a theme attribute to the resource id it points to in the given context's theme. It
 * returns defValue when the theme holds no resource for that attribute, and recycles the
 * TypedArray before returning.
 */
package app.ui.common;

import android.content.Context;
import android.content.res.TypedArray;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorRes;

public final class ThemeUtils {

    @ColorRes
    public static int getThemeColor(@AttrRes int attr, Context context, @ColorRes int defValue) {
        TypedArray ta = context.obtainStyledAttributes(new int[]{attr});
        int resourceId = ta.getResourceId(0, defValue);

        ta.recycle();

        return resourceId;
    }
}
