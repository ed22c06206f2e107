package app.adsdk;

/** The ad SDK's entry: its components (the endpoint resolver ...). */
public final class AdSdk {
    private static final AdSdk INSTANCE = new AdSdk();

    public final Components components = new Components();

    private AdSdk() {
    }

    public static AdSdk getInstance() {
        return INSTANCE;
    }

    /** The SDK's shared parts. */
    public static final class Components {
        private final Resolver resolver = new Resolver();

        public Resolver getResolver() {
            return resolver;
        }
    }
}
