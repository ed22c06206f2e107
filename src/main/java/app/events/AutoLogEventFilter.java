/*
 * Decides whether purchase-related events may be handed on. That needs event data not to be
 * limited, the f0_2.x() check to return false, and RemoteServiceHelper to find a service. Any
 * throwable is passed to SafeInvoker and turns the answer into false, as does a class that
 * SafeInvoker marks as disabled.
 */
package app.events;

import androidx.annotation.RestrictTo;

import android.content.Context;

import app.utils.AppUtils;

import com.facebook.internal.f0_2;

import safety.SafeInvoker;

import java.util.Set;

import sdk.SdkConfig;

/**
 * Tells whether purchase-related events may be handed to the remote service.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class AutoLogEventFilter {

    public static final AutoLogEventFilter INSTANCE = new AutoLogEventFilter();
    /**
     * Event names for purchases, trial starts and subscriptions.
     */
    public static final Set<String> purchaseEventNames = (Set) AppUtils.linkedSetOf(new String[]{
        "fb_mobile_purchase",
        "StartTrial",
        "Subscribe"
    });

    public static final boolean isFeatureEnabled() {
        if (SafeInvoker.isDisabled(AutoLogEventFilter.class)) {
            return false;
        }

        try {
            // Stays false unless every condition below passes.
            boolean z = false;

            boolean allowed = !SdkConfig.isEventDataLimited(SdkConfig.getApplicationContext()) && !f0_2.x();
            if (allowed) {
                RemoteServiceHelper events = RemoteServiceHelper.INSTANCE;
                boolean available;
                if (!SafeInvoker.isDisabled(RemoteServiceHelper.class)) {
                    try {
                        // Look up the service once and cache the answer
                        if (RemoteServiceHelper.serviceAvailable == null) {
                            Context context = SdkConfig.getApplicationContext();
                            // If findService throws, the cache stays null and the lookup is tried
                            // again on the next call.
                            RemoteServiceHelper.serviceAvailable = RemoteServiceHelper.INSTANCE.findService(context) != null;
                        }
                        Boolean cached = RemoteServiceHelper.serviceAvailable;
                        if (cached != null) {
                            // The cached value is read back into a local, so a null cache yields
                            // false instead of an unboxing error.
                            available = cached;
                        } else {
                            available = false;
                        }
                    } catch (Throwable throwable) {
                        SafeInvoker.handleThrowable(RemoteServiceHelper.class, throwable);
                        available = false;
                    }
                } else {
                    available = false;
                }
                if (available) {
                    z = true;
                }
            }
            return z;
        } catch (Throwable throwable) {
            SafeInvoker.handleThrowable(AutoLogEventFilter.class, throwable);
            return false;
        }
    }
}
