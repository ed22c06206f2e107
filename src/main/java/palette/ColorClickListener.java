package palette;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import com.alsato.security.screencheck.ui.activity.ScreenCheckActivity;
import com.alsato.security.screencheck.ui.view.PaletteView;

/**
 * A colour swatch of the screen check palette: fills the screen check's background with the
 * swatch's colour and fades the palette away.
 */
public final class ColorClickListener implements View.OnClickListener {
    public final PaletteView paletteView;
    public final int color;

    public ColorClickListener(PaletteView paletteView, int color) {
        this.paletteView = paletteView;
        this.color = color;
    }

    @Override
    public void onClick(View v) {
        Context context = paletteView.getContext();
        while (!(context instanceof ScreenCheckActivity) && context instanceof ContextWrapper) {
            Context base = ((ContextWrapper) context).getBaseContext();
            if (base == context) {
                break;
            }
            context = base;
        }
        if (context instanceof ScreenCheckActivity) {
            ScreenCheckActivity activity = (ScreenCheckActivity) context;
            if (activity.backgroundView != null) {
                activity.backgroundView.setBackgroundColor(color);
            }
            if (activity.paletteShown && !activity.animating) {
                activity.hidePalette();
            }
        }
    }
}
