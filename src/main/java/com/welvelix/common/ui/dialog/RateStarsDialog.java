package com.welvelix.common.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.alsato.security.antivirus.R;

import app.ui.dialog.StarRatingChangeListener;

/**
 * The rate-us dialog: a star picture that follows the rating, a five-star bar, a tip and a rate
 * button. Rating with the button (its handler is app.anim.ActionClickListener, on
 * BaseRateStarsDialogFragment) hands the number of stars to {@link #onRateSelected(int)}; with no
 * stars the dialog asks for a rating first.
 */
public class RateStarsDialog extends DialogFragment {
    public ImageView starImageView;
    public RatingBar ratingBar;
    public TextView tipTextView;

    /** The dialog title. */
    public String getDialogTitle() {
        return getString(R.string.app_name);
    }

    /** Called with the chosen number of stars (1 to 5). */
    public void onRateSelected(int rate) {
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        float density = requireContext().getResources().getDisplayMetrics().density;
        LinearLayout body = new LinearLayout(requireContext());
        body.setOrientation(LinearLayout.VERTICAL);
        body.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = (int) (20 * density);
        body.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(requireContext());
        title.setText(getDialogTitle());
        title.setTextSize(18);
        body.addView(title);
        starImageView = new ImageView(requireContext());
        starImageView.setImageResource(R.drawable.th_img_vector_star5);
        body.addView(starImageView, new LinearLayout.LayoutParams((int) (96 * density), (int) (96 * density)));
        tipTextView = new TextView(requireContext());
        tipTextView.setText(R.string.th_dialog_msg_rate_stars);
        tipTextView.setGravity(Gravity.CENTER);
        ratingBar = new RatingBar(requireContext());
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1f);
        ratingBar.setOnRatingBarChangeListener(new StarRatingChangeListener(this, tipTextView));
        body.addView(ratingBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        body.addView(tipTextView);
        Button rate = new Button(requireContext());
        rate.setText(R.string.fc_rate);
        rate.setOnClickListener(new app.anim.ActionClickListener(this, 21));
        body.addView(rate, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        Dialog dialog = new Dialog(requireContext());
        dialog.setContentView(body);
        return dialog;
    }
}
