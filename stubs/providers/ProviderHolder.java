// Stand-in for the app-components library's deferred provider holder (renamed providers.ProviderHolder), filled by trusted DispatchRunnable kind 12.
package providers;

import deferred.TrustedProviderResult;
import inject.DeferredValue;

/** Holds a provider that becomes available later, and the handler waiting for it. */
public class ProviderHolder {
    /** The "not provided yet" marker. */
    public static final TrustedProviderResult EMPTY = null;

    public volatile TrustedProviderResult delegate = EMPTY;
    public DeferredValue.Handler pendingHandler;

    public ProviderHolder(DeferredValue.Handler pendingHandler) {
        this.pendingHandler = pendingHandler;
    }
}
