package deferred;

import java.util.ArrayList;
import java.util.List;

/**
 * A component that may become available later: callbacks registered before that wait and are
 * told once it is set; callbacks registered after are told at once.
 */
public class PendingTasks {
    private TrustedProviderResult provider;
    private final List<PendingCallback> pending = new ArrayList<>();

    /** Hears that the component is available. */
    public interface PendingCallback {
        void onNativeComponentAvailable(TrustedProviderResult provider);
    }

    public void whenAvailable(PendingCallback callback) {
        TrustedProviderResult available;
        synchronized (this) {
            available = provider;
            if (available == null) {
                pending.add(callback);
                return;
            }
        }
        callback.onNativeComponentAvailable(available);
    }

    public void set(TrustedProviderResult value) {
        List<PendingCallback> callbacks;
        synchronized (this) {
            if (provider != null) {
                throw new IllegalStateException("provider already set");
            }
            provider = value;
            callbacks = new ArrayList<>(pending);
            pending.clear();
        }
        for (PendingCallback callback : callbacks) {
            callback.onNativeComponentAvailable(value);
        }
    }
}
