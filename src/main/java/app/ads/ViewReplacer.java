/*
 * Puts a new view in the place of the view found by id under a root view. It copies background,
 * elevation, padding and minimum size; text styling when both views are TextViews; and flash
 * settings when the new view is an AdsFlashButton. The new view then takes the old view's parent,
 * child index, layout params and id. Both views must already sit in a ViewGroup parent.
 */
package app.ads;

import android.annotation.SuppressLint;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.IdRes;

import com.adtiny.core.AdsFlashButton;

public final class ViewReplacer {

    @SuppressLint("ResourceType")
    public static void replaceView(View rootView, View newView, @IdRes int originalId) {
        // An id of 0 is not a valid view id, so the call returns without changing anything; an id
        // missing under the root is also ignored.
        if (originalId == 0) {
            return;
        }

        View originalView = rootView.findViewById(originalId);
        if (originalView == null) {
            return;
        }

        // Inherit basic styles
        newView.setBackground(originalView.getBackground());
        newView.setElevation(originalView.getElevation());
        newView.setPadding(originalView.getPaddingLeft(), originalView.getPaddingTop(),
            originalView.getPaddingRight(), originalView.getPaddingBottom());
        newView.setMinimumHeight(originalView.getMinimumHeight());
        newView.setMinimumWidth(originalView.getMinimumWidth());

        // Inherit styles related to text
        if ((originalView instanceof TextView) && (newView instanceof TextView)) {
            TextView originalTextView = (TextView) originalView;
            TextView newTextView = (TextView) newView;

            // getTextSize returns pixels, so the size is set in pixels; the default unit would
            // scale the value a second time.
            newTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, originalTextView.getTextSize());
            // Copies the whole color state list, so the pressed and disabled colors carry over as
            // well as the default color.
            newTextView.setTextColor(originalTextView.getTextColors());
            newTextView.setTypeface(originalTextView.getTypeface());
            newTextView.setGravity(originalTextView.getGravity());
            newTextView.setTextAlignment(originalTextView.getTextAlignment());
            newTextView.setEllipsize(originalTextView.getEllipsize());
            newTextView.setMinLines(originalTextView.getMinLines());
            newTextView.setMaxLines(originalTextView.getMaxLines());

            if ((originalView instanceof Button) && (newView instanceof Button)) {
                Button originalButton = (Button) originalView;
                Button newButton = (Button) newView;

                if (newButton instanceof AdsFlashButton) {
                    AdsFlashButton newFlashButton = (AdsFlashButton) newButton;
                    // Flash settings are copied only from another flash button; any other original
                    // leaves the new button with flash turned off.
                    if (originalButton instanceof AdsFlashButton) {
                        AdsFlashButton originalFlashButton = (AdsFlashButton) originalButton;

                        newFlashButton.setFlashEnabled(originalFlashButton.flashController.flashEnabled);
                        newFlashButton.setFlashColor(originalFlashButton.getFlashColor());
                    } else {
                        // Disable flash by default
                        newFlashButton.setFlashEnabled(false);
                    }
                }
            }
        }

        // The params are read before removal so they can be given to the new view.
        ViewGroup.LayoutParams originalLayoutParams = originalView.getLayoutParams();
        ViewGroup originalViewParent = (ViewGroup) originalView.getParent();
        // The index is taken before removal so the new view fills the same slot: if the original
        // is child 2 of 4, the parent has 3 children after removal and the new view goes back in
        // at index 2, with later siblings keeping their order.
        int originalIndex = originalViewParent.indexOfChild(originalView);
        originalViewParent.removeView(originalView);
        ViewGroup newViewParent = (ViewGroup) newView.getParent();
        // A view can have only one parent, so the new view is detached first; addView would
        // otherwise throw IllegalStateException.
        newViewParent.removeView(newView);
        originalViewParent.addView(newView, originalIndex);

        // The original params are set after insertion and replace whatever params the view had
        // when it was added.
        newView.setLayoutParams(originalLayoutParams);
        // The id is reused so that later lookups by the original id find the new view.
        newView.setId(originalId);
    }
}
