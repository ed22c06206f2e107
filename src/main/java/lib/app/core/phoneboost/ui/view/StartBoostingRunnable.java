package lib.app.core.phoneboost.ui.view;

import com.alsato.security.phoneboost.ui.view.PhoneBoostingView;

/** Starts the boosting animation (posted to the view). */
public class StartBoostingRunnable implements Runnable {
    public final PhoneBoostingView view;

    public StartBoostingRunnable(PhoneBoostingView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.startBoosting();
    }
}
