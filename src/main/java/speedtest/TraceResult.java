package speedtest;

import clientinfo.NetworkInfoResult;

/**
 * Parsed answer of the speed-test server's trace endpoint: the "ip" and "loc" lines. The
 * location stands in for the provider text of the client information.
 */
public final class TraceResult extends NetworkInfoResult {
    public final String loc;

    public TraceResult(String ip, String loc) {
        super(ip, loc);
        this.loc = loc;
    }
}
