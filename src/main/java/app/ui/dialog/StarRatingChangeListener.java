/*
 * Updates the rate-stars dialog as the rating bar changes. The star image follows the rounded
 * rating, and the tip text changes only when the user moved the bar. Five stars get their own tip
 * message, while one to four stars share the general one.
 */
package app.ui.dialog;

import android.widget.RatingBar;
import android.widget.TextView;

import com.alsato.security.antivirus.R;
import com.welvelix.common.ui.dialog.RateStarsDialog;

public final class StarRatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final RateStarsDialog dialog;
    public final TextView tipText;

    public StarRatingChangeListener(RateStarsDialog dialog, TextView tipText) {
        this.dialog = dialog;
        this.tipText = tipText;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        RateStarsDialog rateDialog = dialog;
        final TextView finalTip = tipText;
        // Math.round rounds half up, so 2.5 becomes 3 and 4.5 becomes 5, while 0.4 becomes 0 and
        // goes to the default case.
        switch (Math.round(rating)) {
            case 1:
                rateDialog.starImageView.setImageResource(R.drawable.th_img_vector_star1);
                if (fromUser) {
                    finalTip.setText(R.string.th_dialog_msg_rate_stars);
                }
                break;
            case 2:
                rateDialog.starImageView.setImageResource(R.drawable.th_img_vector_star2);
                if (fromUser) {
                    finalTip.setText(R.string.th_dialog_msg_rate_stars);
                }
                break;
            case 3:
                rateDialog.starImageView.setImageResource(R.drawable.th_img_vector_star3);
                if (fromUser) {
                    finalTip.setText(R.string.th_dialog_msg_rate_stars);
                }
                break;
            case 4:
                rateDialog.starImageView.setImageResource(R.drawable.th_img_vector_star4);
                if (fromUser) {
                    finalTip.setText(R.string.th_dialog_msg_rate_stars);
                }
                break;
            case 5:
                rateDialog.starImageView.setImageResource(R.drawable.th_img_vector_star5);
                if (fromUser) {
                    finalTip.setText(R.string.th_dialog_msg_rate_stars_5_stars);
                }
                break;
            // Any rounded value outside 1 to 5, such as 0, shows the five-star image and the
            // general tip whether or not the user made the change.
            default:
                rateDialog.starImageView.setImageResource(R.drawable.th_img_vector_star5);
                finalTip.setText(R.string.th_dialog_msg_rate_stars);
        }
    }
}
