package lib.common.core.remoteconfig;

/** The facts about this install that remote config values may depend on, taken once at start. */
public class RemoteConfigParams {
    public final int launchCount;
    public final String channel;
    public final String defaultRegion;
    public final String region;
    public final long installTime;
    public final int installDays;

    public RemoteConfigParams(int launchCount, String channel, String defaultRegion, String region, long installTime, int installDays) {
        this.launchCount = launchCount;
        this.channel = channel;
        this.defaultRegion = defaultRegion;
        this.region = region;
        this.installTime = installTime;
        this.installDays = installDays;
    }
}
