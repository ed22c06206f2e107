package core.common.base.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

/**
 * SimpleAdapter binder of the what's-new list: an Integer value bound to an ImageView is a
 * drawable resource, a text bound to a TextView is set as is; anything else uses the adapter's own
 * binding.
 */
public class IconViewBinder implements SimpleAdapter.ViewBinder {
    public static final IconViewBinder BINDER = new IconViewBinder();

    @Override
    public boolean setViewValue(View view, Object data, String textRepresentation) {
        if (view instanceof ImageView && data instanceof Integer) {
            ((ImageView) view).setImageResource((Integer) data);
            return true;
        }
        if (view instanceof TextView && data instanceof CharSequence) {
            ((TextView) view).setText((CharSequence) data);
            return true;
        }
        return false;
    }
}
