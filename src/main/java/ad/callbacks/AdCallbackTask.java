/*
 * Wraps a deferred ad callback as a Runnable. A constructor records a target object, a boolean and
 * a kind, and run later casts the target by that kind and passes the boolean to that ad class's
 * static method.
 */
package ad.callbacks;

import android.widget.FrameLayout;

import com.chartboost.sdk.ads.Interstitial;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView;
import com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView;

public final class AdCallbackTask implements Runnable {
    public final Object target;
    public final boolean flag;
    public final int kind;

    /**
     * The kind must match the view type: 1 means a VideoPlayerView, and other values except 0 mean
     * a VastVideoAdPlayerView.
     */
    public AdCallbackTask(FrameLayout target,
                          boolean flag, int kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    /**
     * This constructor always uses kind 0, so run casts the target back to Interstitial.
     */
    public AdCallbackTask(boolean flag, Interstitial interstitial) {
        this.kind = 0;
        this.flag = flag;
        this.target = interstitial;
    }

    @Override
    public void run() {
        // kind selects the callback that receives the flag
        switch (kind) {
            case 0: {
                Interstitial.a(flag, (Interstitial) target);
                break;
            }
            case 1: {
                VideoPlayerView.k((VideoPlayerView) target, flag);
                break;
            }
            default: {
                VastVideoAdPlayerView.c((VastVideoAdPlayerView) target, flag);
            }
        }
    }
}
