package deferred;

/** A component that became available (a provider of it): {@link #get()} returns the component. */
public interface TrustedProviderResult {
    Object get();
}
