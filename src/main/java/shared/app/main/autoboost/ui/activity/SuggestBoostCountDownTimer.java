package shared.app.main.autoboost.ui.activity;

import android.os.CountDownTimer;

import com.alsato.security.antivirus.R;
import com.alsato.security.autoboost.ui.activity.SuggestBoostActivity;

/**
 * The boost suggestion's count down: the boost button shows the seconds left, and when the count
 * down runs out the boost starts by itself (the auto boost page opens).
 */
public class SuggestBoostCountDownTimer extends CountDownTimer {
    public final SuggestBoostActivity activity;

    public SuggestBoostCountDownTimer(SuggestBoostActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (activity.boostButton != null) {
            activity.boostButton.setText(activity.getString(R.string.boost) + " (" + millisUntilFinished / 1000 + ")");
        }
    }

    @Override
    public void onFinish() {
        if (!activity.isCountingDown || activity.isFinishing()) {
            return;
        }
        activity.isCountingDown = false;
        activity.countDownTimer = null;
        if (activity.boostButton != null) {
            activity.boostButton.setText(R.string.boost);
        }
        activity.openAutoBoost(activity.isAppMode, activity.runningApps);
    }
}
