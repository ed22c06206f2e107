package app.networkspeed;

import clientinfo.NetworkInfoResult;

/**
 * callback for the results
 */
public interface NetworkSpeedTestCallback {

    /**
     * Test results of the callback
     * @param result Test results
     * */
    void onResult(NetworkInfoResult result);

    /**
     * Test complete callback
     * */
    void onFinish();
}
