/*
 * Retry step for InitEngineActivity. It shows the item's result as soon as
 * com.adtiny.core.d.b().c() returns true. Otherwise it reposts a copy of itself, with one fewer
 * retry, after delay ms.
 */
package mainui;

import com.alsato.security.main.ui.activity.InitEngineActivity;

import model.InitEngineItem;

public final class InitEngineRetryTask implements Runnable {

    public final InitEngineActivity activity;
    public final InitEngineItem item;
    public final long delay;
    public final int retryCount;

    public InitEngineRetryTask(InitEngineActivity activity, InitEngineItem item, long delay, int retryCount) {
        this.activity = activity;
        this.item = item;
        this.delay = delay;
        this.retryCount = retryCount;
    }

    @Override
    public void run() {
        InitEngineActivity activity = this.activity;
        InitEngineItem item = this.item;
        final long delay = this.delay;
        int retryCount = this.retryCount;

        boolean adReady = com.adtiny.core.d.b().c();
        if (adReady) {
            activity.showResult(item);
        } else {
            // Retry in a while
            retryCount--;
            // Example: retryCount 2 allows two reposts, first carrying 1 and then 0. A third false
            // check drops the count to -1 and shows the result anyway, so the chain always ends in
            // showResult.
            if (retryCount >= 0) {
                activity.postDelayed(new InitEngineRetryTask(activity, item, delay, retryCount), delay);
            } else {
                activity.showResult(item);
            }
        }
    }
}
