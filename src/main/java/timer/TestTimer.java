package timer;

import android.os.CountDownTimer;

import com.alsato.security.networkspeed.ui.presenter.NetworkSpeedTestPresenter;

import app.networkspeed.NetworkSpeedTester;
import speedtestview.NetworkSpeedTestView;

/**
 * Times the upload phase of the speed test: shows the measured speed every 200 ms and, when the
 * tester's timeout is over, stops the upload and reports both speeds.
 */
public final class TestTimer extends CountDownTimer {
    public final NetworkSpeedTestPresenter presenter;

    public TestTimer(NetworkSpeedTestPresenter presenter) {
        super(presenter.speedTester.timeoutMillis, 200L);
        this.presenter = presenter;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        NetworkSpeedTestView view = (NetworkSpeedTestView) presenter.view;
        if (view != null) {
            view.showUploadSpeed(presenter.speedTester.uploadSpeed);
        }
    }

    @Override
    public void onFinish() {
        NetworkSpeedTester tester = presenter.speedTester;
        tester.running = false;
        if (tester.uploadCall != null) {
            tester.uploadCall.cancel();
        }
        presenter.testing = false;
        NetworkSpeedTestView view = (NetworkSpeedTestView) presenter.view;
        if (view != null) {
            view.onSpeedTestComplete(tester.downloadSpeed, tester.uploadSpeed);
        }
    }
}
