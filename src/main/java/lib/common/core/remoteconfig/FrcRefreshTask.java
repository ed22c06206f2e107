package lib.common.core.remoteconfig;

import java.util.TimerTask;

/** Timer task that refreshes the remote config (every 3 hours). */
public class FrcRefreshTask extends TimerTask {
    @Override
    public void run() {
        FrcHelper.refresh();
    }
}
