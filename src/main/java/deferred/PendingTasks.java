package deferred;

/**
 * A component that may become available later; {@link PendingCallback} hears when it is.
 */
public class PendingTasks {

    /** Hears that the component is available. */
    public interface PendingCallback {
        void onNativeComponentAvailable(TrustedProviderResult provider);
    }
}
