/*
 * Packs one deferred action into a Runnable. An id chooses the branch in run, and the target, text
 * and two argument slots carry that branch's inputs as plain objects that each case casts back.
 * Case 0 forwards an ad, its callback, the text and a c_2 to c_2.b. Case 1 finishes a progress
 * dialog with a message and status, then runs an optional follow-up. Case 2 acts as a timeout for
 * a pending foreground service start that is keyed by the text.
 */
package app.task;

import android.content.Intent;

import app.iap.BillingManager;
import service.ServiceStarter;
import common.Logger;
import app.ui.common.StatusCode;

import com.chartboost.sdk.ads.Ad;
import com.chartboost.sdk.callbacks.AdCallback;
import com.chartboost.sdk.impl.c_2;
import com.welvelix.common.ui.dialog.ProgressDialogFragment;

public final class ActionRunnable implements Runnable {

    public final int id;
    public final Object target;
    public final String text;
    public final Object firstArg;
    public final Object secondArg;

    public ActionRunnable(int id, String text, Object target, Object firstArg, Object secondArg) {
        this.id = id;
        this.target = target;
        this.text = text;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    /**
     * The ad constructor sets id to 0, so run always takes the c_2.b branch; the callback goes
     * into firstArg and impl into secondArg.
     */
    public ActionRunnable(Ad ad, AdCallback adCallback, String text, c_2 impl) {
        this.id = 0;
        this.target = ad;
        this.firstArg = adCallback;
        this.text = text;
        this.secondArg = impl;
	}

	@Override
	public final void run() {
        int id = this.id;
        String text = this.text;
        Object second = this.secondArg;
        Object first = this.firstArg;
        Object target = this.target;

        switch (id) {
            default: {
                androidx.compose.animation.EventMapHelper.discard(target);
                Logger log = BillingManager.LOG;
                throw null;
            }

            case 0: {
                c_2.b((Ad) target, (AdCallback)first, text, (c_2)second);
                return;
            }
            case 1: {
                ProgressDialogFragment progressDialogFragment = (ProgressDialogFragment)target;
                StatusCode statusCode = (StatusCode)first;
                Runnable runnable = (Runnable)second;

                // The flag, text and status are all written before a1() is called, so a1 runs with
                // them already in place.
                progressDialogFragment.c = true;
                progressDialogFragment.s.d = text;
                progressDialogFragment.q = statusCode;

                progressDialogFragment.a1();

                // The follow-up is optional, and a null one is skipped.
                if (runnable != null) {
                    runnable.run();
                }

                return;
            }


            case 2:
	            ServiceStarter starter = (ServiceStarter)target;
	            Intent intent = (Intent)first;
	            ServiceStarter.Callback listener = (ServiceStarter.Callback)second;
	            // remove returns non-null only while the start keyed by text is still pending. A
	            // start that has already completed is left alone, and this path reports false to
	            // the listener at most once.
	            if (starter.pendingStarts.remove(text) != null) {
	                ServiceStarter.logger.debug("==> doStartForegroundService, timeout:" + intent);
                    listener.onComplete(false);
	            }
        }
    }
}
