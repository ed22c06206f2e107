package base.app.core.networkanalysis.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Result of a network analysis: the apps using the network (heaviest first) and the current
 * upload and download speed in bytes per second.
 */
public class NetworkStatsResult {
    public List<NetworkApp> runningApps = new ArrayList<>();
    public long uploadSpeed;
    public long downloadSpeed;
}
