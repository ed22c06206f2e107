package shared.app.main.autoboost.ui.activity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsato.security.antivirus.R;
import com.alsato.security.autoboost.ui.activity.SuggestBoostActivity;

/**
 * When the user scrolls through the suggested apps, the boost suggestion stops counting down (the
 * user is looking; the boost then waits for a tap).
 */
public class SuggestBoostScrollListener extends RecyclerView.OnScrollListener {
    public final SuggestBoostActivity activity;

    public SuggestBoostScrollListener(SuggestBoostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (newState != RecyclerView.SCROLL_STATE_DRAGGING || !activity.isCountingDown) {
            return;
        }
        if (activity.countDownTimer != null) {
            activity.countDownTimer.cancel();
            activity.countDownTimer = null;
        }
        activity.isCountingDown = false;
        if (activity.boostButton != null) {
            activity.boostButton.setText(R.string.boost);
        }
    }
}
