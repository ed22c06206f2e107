/*
 * A consumer with two unrelated modes. Mode 0 asks a StatsViewModel to load app launches. Any
 * other mode styles a TextView as a compact single-line popup with a minimum size, end margin,
 * background, centered text and a text color taken from the theme.
 */
package appstats;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.util.Consumer;

import com.alsato.security.antivirus.R;

import popup.PopupBackgroundDrawable;
import stats.StatsViewModel;

public final class PopupTextStyler implements Consumer
{
    public final int mode;

    public PopupTextStyler(int i) {
        this.mode = i;
    }

    @Override // androidx.core.util.Consumer
    public final void accept(Object obj) {
        switch (mode) {
            case 0:
                ((StatsViewModel) obj).loadAppLaunches();
                return;
            default:
                TextView textView = (TextView) obj;
                Resources resources = textView.getResources();
                int dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.afs_popup_min_size);
                textView.setMinimumWidth(dimensionPixelSize);
                textView.setMinimumHeight(dimensionPixelSize);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) textView.getLayoutParams();
                // 21 is Gravity.RIGHT | CENTER_VERTICAL; the cast above requires the view's parent
                // to be a FrameLayout.
                layoutParams.gravity = 21;
                layoutParams.setMarginEnd(resources.getDimensionPixelOffset(R.dimen.afs_popup_margin_end));
                textView.setLayoutParams(layoutParams);
                Context context = textView.getContext();
                textView.setBackground(new PopupBackgroundDrawable(AppCompatResources.getDrawable(context, R.drawable.th_fs_popup_background)));
                textView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                // 17 is Gravity.CENTER.
                textView.setGravity(17);
                textView.setIncludeFontPadding(false);
                textView.setSingleLine(true);
                // The inverse primary text color comes from the theme. A resource reference is
                // resolved through AppCompat against the context; otherwise the attribute value is
                // read directly.
                TypedArray typedArrayObtainStyledAttributes = context.obtainStyledAttributes(new int[]{android.R.attr.textColorPrimaryInverse});
                ColorStateList colorStateList;
                try {
                    int resourceId = typedArrayObtainStyledAttributes.getResourceId(0, 0);
                    if (resourceId != 0) {
                        colorStateList = AppCompatResources.getColorStateList(context, resourceId);
                    } else {
                        colorStateList = typedArrayObtainStyledAttributes.getColorStateList(0);
                    }
                } finally {
                    // The typed array is recycled even when reading it throws.
                    typedArrayObtainStyledAttributes.recycle();
                }
                // With no color found, 0 is used, which is fully transparent.
                textView.setTextColor(colorStateList != null ? colorStateList.getDefaultColor() : 0);
                // Unit 0 is TypedValue.COMPLEX_UNIT_PX, matching the pixel size read from the
                // dimension.
                textView.setTextSize(0, resources.getDimensionPixelSize(R.dimen.afs_popup_text_size));
                return;
        }
    }
}
