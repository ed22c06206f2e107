package network;

import http.HttpClientProvider;
import okhttp3.OkHttpClient;

/**
 * Where the network speed test measures: the upload and download endpoints (under baseUrl) and
 * the trace endpoint that tells the client's IP and location, plus the HTTP client to use.
 */
public final class SpeedTestServer {
    public final String baseUrl;
    public final String traceUrl;
    public final String uploadUrl;
    /** String.format pattern of the download URL; its one %d is the number of bytes asked. */
    public final String downloadUrlFormat;
    public final OkHttpClient client;

    public SpeedTestServer(String baseUrl, String traceUrl) {
        this.baseUrl = baseUrl.endsWith("/") ? baseUrl.substring(0, baseUrl.length() - 1) : baseUrl;
        this.traceUrl = traceUrl;
        this.uploadUrl = this.baseUrl + "/__up?measId=0";
        this.downloadUrlFormat = this.baseUrl.replace("%", "%%") + "/__down?measId=0&bytes=%d";
        this.client = HttpClientProvider.getClient();
    }
}
