package app.networkspeed;

import speedtest.TraceResult;

/**
 * callback for the results
 */
public interface NetworkSpeedTestCallback {

    /**
     * Test results of the callback
     * @param result Test results
     * */
    void onResult(TraceResult result);

    /**
     * Test complete callback
     * */
    void onFinish();
}
