/*
 * Logs whether the Tapjoy connection started during AdManager setup succeeded or failed. Neither
 * callback changes ad state.
 */
package app.ads2;

import com.tapjoy.TJConnectListener;

public class TapjoyConnectListener implements TJConnectListener {
    @Override
    public void onConnectSuccess() {
        AdManager.logger.info("Tapjoy init success");
    }

    @Override
    public void onConnectFailure() {
        AdManager.logger.info("Tapjoy init failed");
    }
}
