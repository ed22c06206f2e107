package timer;

import android.os.CountDownTimer;

import com.alsato.security.networkspeed.ui.presenter.NetworkSpeedTestPresenter;

import app.networkspeed.NetworkSpeedTester;
import speedtestview.NetworkSpeedTestView;

/**
 * Times the download phase of the speed test: shows the measured speed every 200 ms and, when
 * the tester's timeout is over, stops the download and starts the upload phase.
 */
public final class PrepareTimer extends CountDownTimer {
    public final NetworkSpeedTestPresenter presenter;

    public PrepareTimer(NetworkSpeedTestPresenter presenter) {
        super(presenter.speedTester.timeoutMillis, 200L);
        this.presenter = presenter;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        NetworkSpeedTestView view = (NetworkSpeedTestView) presenter.view;
        if (view != null) {
            view.showDownloadSpeed(presenter.speedTester.downloadSpeed);
        }
    }

    @Override
    public void onFinish() {
        NetworkSpeedTester tester = presenter.speedTester;
        tester.running = false;
        if (tester.downloadCall != null) {
            tester.downloadCall.cancel();
        }
        NetworkSpeedTestView view = (NetworkSpeedTestView) presenter.view;
        if (view != null) {
            view.showDownloadSpeed(tester.downloadSpeed);
        }
        if (presenter.testing) {
            NetworkSpeedTestPresenter.beginDownloadTest(presenter);
        }
    }
}
