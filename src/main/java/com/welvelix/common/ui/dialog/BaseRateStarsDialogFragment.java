package com.welvelix.common.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Base of the app's rate-us dialogs. Subclasses name the app in the title and act on the chosen
 * stars; the older hook names (getAppName, onPrimaryButtonClick) are served too. The rate button's
 * handler (app.anim.ActionClickListener, default kind) reads d, the star bar, and c, set once a
 * rating was handed on; a1 hands the stars on, k1 notes a click with no stars, K closes the dialog.
 */
public class BaseRateStarsDialogFragment extends RateStarsDialog {
    /** Set once a rating was handed on, so a second click does nothing. */
    public boolean c;
    /** The star bar. */
    public RatingBar d;
    /** Clicks on the rate button made with no star chosen. */
    public int emptyClicks;

    /** The app name shown as title (older hook name); null means the default title. */
    public String getAppName() {
        return null;
    }

    @Override
    public String getDialogTitle() {
        String name = getAppName();
        return name != null ? name : super.getDialogTitle();
    }

    /** Called with the chosen stars (older hook name). */
    public void onPrimaryButtonClick(int starCount) {
    }

    @Override
    public void onRateSelected(int rate) {
        onPrimaryButtonClick(rate);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        d = ratingBar;
        return dialog;
    }

    /** A rate click with no star chosen: counted, the dialog stays. */
    public void k1(int stars) {
        emptyClicks++;
    }

    /** Hands the chosen stars on, once. */
    public void a1(int stars) {
        c = true;
        onRateSelected(stars);
    }

    /** Closes the dialog after a rating. */
    public void K(Activity activity) {
        dismissAllowingStateLoss();
    }
}
