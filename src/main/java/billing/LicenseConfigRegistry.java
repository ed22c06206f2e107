package billing;

/**
 * Holds the app's licence configuration (the product catalogue and licence key of the upgrade
 * flow). The upgrade screens load products only once it is registered (at app start, by
 * {@link premium.ProManager}).
 */
public final class LicenseConfigRegistry {
    /** The registered configuration; null until the licence module is set up. */
    public static volatile Provider provider;

    private LicenseConfigRegistry() {
    }

    /** The app's licence controller that the configuration belongs to. */
    public interface Provider {
    }

    public static boolean hasProvider() {
        return provider != null;
    }

    public static void register(Provider configProvider) {
        provider = configProvider;
    }
}
