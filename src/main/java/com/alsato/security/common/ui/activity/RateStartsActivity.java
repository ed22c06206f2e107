/*
 * Hosts a non-cancelable star-rating dialog. A chosen rating is posted to a Handler as a
 * RatingRunnable instead of being handled inline. Dismissing the dialog finishes the host
 * activity.
 */
package com.alsato.security.common.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;

import androidx.annotation.NonNull;

import base.DialogHostActivity;

import rating.RateStarsDialog;

import tasks.RatingRunnable;

public class RateStartsActivity extends DialogHostActivity {

    @Override
    public final void showDialogFragment() {
        // FragmentManager throws IllegalStateException when showing after the state has been
        // saved; in that case it is swallowed and no dialog appears.
        try {
            RateStartsActivity.RateStartsDialogFragment fragment = new RateStartsActivity.RateStartsDialogFragment();
            fragment.setCancelable(false);
            fragment.show(getSupportFragmentManager(), "ActivityRateStarsDialogFragment");
        } catch (IllegalStateException e) {

        }
    }

    public static class RateStartsDialogFragment extends RateStarsDialog
    {

        @Override
        public final void onRateSelected(final int rateValue)
        {
            // new Handler() binds to the calling thread's looper, so the rating work runs on a
            // later pass of that loop, not inside this callback.
            Handler handler = new Handler();
            handler.post(new RatingRunnable(this, rateValue, 0));
        }

        // Passes the rating on to the base dialog only while the fragment is still attached.
        public static void dispatchRating(RateStartsActivity.RateStartsDialogFragment fragment, int value) {
            if (fragment.getActivity() == null) {
                return;
            }
            fragment.callSuperOnRateSelected(value);
        }

        @Override
        public final void onDismiss(@NonNull DialogInterface dialog) {
            Activity activity = getActivity();
            if (activity != null) {
                // The host activity is finished before super.onDismiss, so it closes along with
                // the dialog.
                activity.finish();
            }
            super.onDismiss(dialog);
        }

        /**
         * A static method can't call super, so dispatchRating reaches the base dialog's handling
         * through this private bridge.
         */
        private void callSuperOnRateSelected(int value) {
            super.onRateSelected(value);
        }
    }
}
