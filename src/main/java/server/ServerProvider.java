package server;

import network.SpeedTestServer;

/**
 * The speed-test server setting. {@link #server} is the server in use; a test (or a build for
 * another server) points it elsewhere, e.g. {@code ServerProvider.server = new
 * SpeedTestServer("http://127.0.0.1:8080", "http://127.0.0.1:8080/cdn-cgi/trace")}.
 */
public final class ServerProvider {
    public static final String DEFAULT_BASE_URL = "https://speed.cloudflare.com";
    public static final String DEFAULT_TRACE_URL = "https://cloudflare.com/cdn-cgi/trace";

    public static volatile SpeedTestServer server;

    private ServerProvider() {
    }

    public static SpeedTestServer get() {
        SpeedTestServer current = server;
        if (current == null) {
            synchronized (ServerProvider.class) {
                if (server == null) {
                    server = new SpeedTestServer(DEFAULT_BASE_URL, DEFAULT_TRACE_URL);
                }
                current = server;
            }
        }
        return current;
    }
}
