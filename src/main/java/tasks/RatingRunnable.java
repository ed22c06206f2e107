package tasks;

import com.alsato.security.common.ui.activity.RateStartsActivity;

/** Hands a chosen rating to the rate dialog on a later message (kind 0). */
public class RatingRunnable implements Runnable {
    public final RateStartsActivity.RateStartsDialogFragment fragment;
    public final int value;
    public final int kind;

    public RatingRunnable(RateStartsActivity.RateStartsDialogFragment fragment, int value, int kind) {
        this.fragment = fragment;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        RateStartsActivity.RateStartsDialogFragment.dispatchRating(fragment, value);
    }
}
