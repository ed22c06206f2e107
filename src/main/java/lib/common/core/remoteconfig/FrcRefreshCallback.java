package lib.common.core.remoteconfig;

/** The refresh job FrcHelper runs: refreshes the app's config with its default values. */
public class FrcRefreshCallback implements FrcHelper.RefreshCallback {
    public final DefaultConfigSource defaultConfigSource;
    public final ConfigRefresher configRefresher;

    public FrcRefreshCallback(DefaultConfigSource defaultConfigSource, ConfigRefresher configRefresher) {
        this.defaultConfigSource = defaultConfigSource;
        this.configRefresher = configRefresher;
    }

    @Override
    public void onRefresh() {
        configRefresher.refresh(defaultConfigSource);
    }
}
