/*
 * Runs the speed test screen against the shared NetworkSpeedTester singleton. attachView must run
 * first: it creates the permission helper and the main-thread Handler, binds the singleton and
 * sets a 15 second timeout, and every other method uses these fields. startPingTest installs a
 * callback and fetches client info. startSpeedTest resets the download counters and starts a
 * download, and beginDownloadTest resets the upload counters, starts an upload of a 1 MB payload
 * and starts a TestTimer. Results reach the view only through runnables posted to mainHandler.
 * stopTest cancels the timers and any open network calls, and release also zeroes the speeds and
 * unregisters the helper.
 */
package com.alsato.security.networkspeed.ui.presenter;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.alsato.security.antivirus.R;

import app.networkspeed.NetworkSpeedTestCallback;
import app.networkspeed.NetworkSpeedTester;
import app.networkspeed.OctetStreamRequestBody;
import app.networkspeed.ProgressListener;

import clientinfo.NetworkInfoResult;

import speedtestview.NetworkSpeedTestView;
import speedtest.SpeedTestPresenter;

import timer.PrepareTimer;
import timer.TestTimer;

import server.ServerProvider;

import mvpview.BasePresenterView;

import mvp.BasePresenter;

import permission.PermissionRequestHelper;

import okhttp3.Call;
import network.SpeedTestServer;

import java.util.Arrays;

public class NetworkSpeedTestPresenter extends BasePresenter implements SpeedTestPresenter {
    public PermissionRequestHelper titleBar;
    public Handler mainHandler;
    public NetworkSpeedTester speedTester;
    public PrepareTimer startTimer;
    public TestTimer speedTimer;
    public boolean testing = false;
    public boolean permissionGranted = false;
    public boolean wifiEnabled = false;

    /**
     * Static, so the presenter is passed in, and it does nothing while no view is attached. The
     * upload retry count and byte total are cleared before the request, so numbers from an earlier
     * run are not carried into this one. uploadStartTime comes from the monotonic elapsedRealtime
     * clock just before the body is built and the upload is started.
     */
    public static void beginDownloadTest(NetworkSpeedTestPresenter presenter) {
        NetworkSpeedTestView view = (NetworkSpeedTestView) presenter.view;
        if (view != null) {
            presenter.testing = true;
            presenter.mainHandler.post(new androidx.core.widget.DelayedStepRunnable(view, 13));
            // A new TestTimer is made for each run and is started only after runUploadTest has
            // been called. stopTest cancels it through the speedTimer field.
            presenter.speedTimer = new TestTimer(presenter);
            NetworkSpeedTester tester = presenter.speedTester;
            tester.uploadRetryCount = 0;
            tester.uploadedBytes = 0L;
            SpeedTestServer server = ServerProvider.get();
            // 1 MB of zero bytes sent as the upload payload
            byte[] data = new byte[1048576];
            Arrays.fill(data, (byte) 0);
            tester.uploadStartTime = SystemClock.elapsedRealtime();
            tester.uploadBody = new OctetStreamRequestBody(data);
            tester.runUploadTest(server.client);
            presenter.speedTimer.start();
        }
    }

    @Override
    public final void stopTest() {
        testing = false;

		CountDownTimer timer = startTimer;
		if (timer != null) {
            timer.cancel();
        }

		testing = false;
		timer = speedTimer;
        if (timer != null) {
            timer.cancel();
        }

        // running is cleared before the cancels, so isTestRunning reports false at once. Each of
        // the ping, download and upload calls is cancelled only if it exists, and then every
        // pending message on the tester's own handler is dropped.
        NetworkSpeedTester tester = speedTester;
        tester.running = false;
        Call task = tester.pingCall;
        if (task != null) {
            task.cancel();
        }
        task = tester.downloadCall;
        if (task != null) {
            task.cancel();
        }
        task = tester.uploadCall;
        if (task != null) {
            task.cancel();
        }
        tester.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final boolean isTestRunning() {
        // Stays null until attachView has bound the singleton.
        if (speedTester == null) {
            return false;
        }

        return speedTester.running;
    }

    @Override
    public final boolean isTesting() {
        return testing;
    }

    @Override
    public final boolean isReadyToTest() {
        // True only when both flags are true, and both start out false.
        return permissionGranted && wifiEnabled;
    }

    @Override
    public final void checkPermissions() {
        NetworkSpeedTestView view = (NetworkSpeedTestView) this.view;
        if (view == null) {
            return;
        }

        String[] permissions = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
        view.onLocationPermissionResult(titleBar.hasPermissions(permissions));
    }

    @Override
    public final void startPingTest() {
        if (view == null) {
            return;
        }

        // The tester holds a single callback, and the instance is shared, so this replaces any
        // callback the preparation presenter installed. Both paths post to mainHandler so the view
        // is only touched on the main thread.
        speedTester.callback = new SpeedTestCallback() {
            @Override
            public final void onResult(NetworkInfoResult result) {
                NetworkSpeedTestPresenter.this.mainHandler.post(new androidx.constraintlayout.motion.widget.DispatchRunnable(10, this, result));
            }

            @Override
            public final void onFinish() {
                NetworkSpeedTestPresenter presenter = NetworkSpeedTestPresenter.this;
                NetworkSpeedTestView view = (NetworkSpeedTestView) presenter.view;
                if (view == null) {
                    return;
                }

                presenter.mainHandler.post(new androidx.constraintlayout.helper.widget.DeferredActionRunnable(view, 11));
            }
        };
        speedTester.fetchClientInfo();
    }

    /**
     * Client-info callback of this presenter; the dispatcher that shows the result reads owner.
     */
    public abstract class SpeedTestCallback implements NetworkSpeedTestCallback {
        public final NetworkSpeedTestPresenter owner = NetworkSpeedTestPresenter.this;
    }

    @Override
    public final void startSpeedTest() {
        if (view == null) {
            return;
        }

        // Replaces the tester's listener with one that overrides nothing.
        speedTester.listener = new ProgressListener() {
        };

        mainHandler.post(new androidx.compose.ui.text.input.ScreenPhaseRunnable(this, 9));

        NetworkSpeedTester tester = speedTester;
        // Both speeds and the download counters are zeroed before the download starts, and
        // startTime is read from elapsedRealtime just before the request.
        tester.downloadSpeed = 0L;
        tester.uploadSpeed = 0L;

        tester.startTime = SystemClock.elapsedRealtime();
        tester.downloadedBytes = 0L;
        tester.downloadRetryCount = 0;
        tester.runDownloadTest(ServerProvider.get().client);
    }

    @Override
    public final void release() {
        // stopTest runs first, so timers and calls are cancelled before the main handler's queue
        // is cleared below.
        stopTest();
        NetworkSpeedTester tester = speedTester;
        tester.downloadSpeed = 0L;
        tester.uploadSpeed = 0L;
        mainHandler.removeCallbacksAndMessages(null);
        titleBar.unregister();
    }

    @Override
    public final void attachView(BasePresenterView baseView) {
        NetworkSpeedTestView view = (NetworkSpeedTestView) baseView;
		titleBar = new PermissionRequestHelper(view.getContext(), R.string.title_speed_test);
        titleBar.register();
        mainHandler = new Handler(Looper.getMainLooper());
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads from each creating one. Both presenters bind this same
        // instance.
        if (NetworkSpeedTester.instance == null) {
            synchronized (NetworkSpeedTester.class) {
                if (NetworkSpeedTester.instance == null) {
                    NetworkSpeedTester.instance = new NetworkSpeedTester();
                }
            }
        }
        speedTester = NetworkSpeedTester.instance;
        // Set on the shared instance each time a view attaches.
        speedTester.timeoutMillis = 15000;
    }
}
