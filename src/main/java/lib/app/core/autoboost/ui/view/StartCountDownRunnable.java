package lib.app.core.autoboost.ui.view;

import com.alsato.security.autoboost.ui.view.CountDownCloseButton;

/** Starts a count-down close button's count down (posted to the button). */
public class StartCountDownRunnable implements Runnable {
    public final CountDownCloseButton button;

    public StartCountDownRunnable(CountDownCloseButton button) {
        this.button = button;
    }

    @Override
    public void run() {
        button.startCountDown();
    }
}
