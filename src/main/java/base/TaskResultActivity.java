package base;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.adtiny.core.AdHelper;
import com.adtiny.core.d;

import app.home.cards.TaskResultFragment;
import model.ScanResult2;
import taskresult.NativeAdPlacement;

/**
 * Base of the screens that end on the shared task result page. When the screen's work is done
 * the subclass calls startTaskResultPage (also showTaskResult / showResultPage): the interstitial
 * named by the screen (getTrackingName, getTrackName or getInterstitialPlacementId) is shown at
 * most once, and after it closes, fails or after delayMs the TaskResultFragment is laid over the
 * whole screen, its ok mark starting where sharedView is. Closing the result page
 * (TaskResultCallback.onDismiss) or pressing back while it is shown finishes the activity.
 */
public class TaskResultActivity<P> extends BaseMvpActivity<P> implements TaskResultFragment.TaskResultCallback {
    public static final String TASK_RESULT_FRAGMENT_TAG = "TaskResultFragment";

    public final Handler taskResultHandler = new Handler(Looper.getMainLooper());
    public TaskResultFragment taskResultFragment;
    public boolean interstitialAdShown;

    /**
     * Interstitial scene shown before the result page, or null for none.
     */
    public String getInterstitialPlacementId() {
        return null;
    }

    public String getTrackName() {
        return getInterstitialPlacementId();
    }

    public String getTrackingName() {
        return getTrackName();
    }

    /**
     * Hook for the subclass's "work done, go to the result page" step; showAdIfReady() calls
     * showInterstitialAd().
     */
    public void showAdIfReady() {
        showInterstitialAd();
    }

    public void showInterstitialAd() {
    }

    public void showTaskResult(int featureType, ScanResult2 result, NativeAdPlacement placement, View sharedView, int delayMs) {
        startTaskResultPage(featureType, result, placement, sharedView, delayMs);
    }

    public void showResultPage(int featureType, ScanResult2 result, NativeAdPlacement placement, View sharedView, int delayMs) {
        startTaskResultPage(featureType, result, placement, sharedView, delayMs);
    }

    /**
     * Shows the interstitial (once) and then the task result page for featureType.
     */
    public void startTaskResultPage(final int featureType, final ScanResult2 result, final NativeAdPlacement placement,
                                    final View sharedView, final int delayMs) {
        if (isFinishing() || this.taskResultFragment != null) {
            return;
        }
        String scene = getTrackingName();
        if (scene == null || this.interstitialAdShown) {
            addTaskResultPage(featureType, result, placement, sharedView, delayMs);
            return;
        }
        this.interstitialAdShown = true;
        AdHelper.getInstance().showInterstitialAd(this, scene, new d.l_2() {
            @Override
            public void a() {
                addTaskResultPage(featureType, result, placement, sharedView, delayMs);
            }

            @Override
            public void onAdClosed() {
                addTaskResultPage(featureType, result, placement, sharedView, 0);
            }

            @Override
            public void onAdShowed() {
            }
        });
    }

    /**
     * Lays the result fragment over the screen after delayMs (at once for 0 or less).
     */
    public void addTaskResultPage(final int featureType, final ScanResult2 result, final NativeAdPlacement placement,
                                  final View sharedView, int delayMs) {
        Runnable add = new Runnable() {
            @Override
            public void run() {
                if (isFinishing() || isDestroyed() || taskResultFragment != null) {
                    return;
                }
                taskResultFragment = TaskResultFragment.newInstance(featureType, result, placement, (ImageView) sharedView);
                getSupportFragmentManager().beginTransaction()
                        .add(android.R.id.content, taskResultFragment, TASK_RESULT_FRAGMENT_TAG)
                        .commitAllowingStateLoss();
            }
        };
        if (delayMs <= 0) {
            add.run();
        } else {
            this.taskResultHandler.postDelayed(add, delayMs);
        }
    }

    @Override
    public void onDismiss() {
        finish();
    }

    @Override
    public void onBackPressed() {
        if (this.taskResultFragment == null) {
            Fragment shown = getSupportFragmentManager().findFragmentByTag(TASK_RESULT_FRAGMENT_TAG);
            if (shown instanceof TaskResultFragment) {
                this.taskResultFragment = (TaskResultFragment) shown;
            }
        }
        if (this.taskResultFragment != null) {
            if (!this.taskResultFragment.animating) {
                finish();
            }
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        this.taskResultHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
