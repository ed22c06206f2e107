// Stand-in for the app-components library's deferred value (a component that becomes available later;
// Firebase's Deferred), under the renamed name inject.DeferredValue; only the members the callers use.
package inject;

import deferred.TrustedProviderResult;

/** A value that becomes available later; its Handler is told once it is there. */
public interface DeferredValue {

    /** Told when the deferred provider is available. */
    interface Handler {
        void handle(TrustedProviderResult provider);
    }
}
