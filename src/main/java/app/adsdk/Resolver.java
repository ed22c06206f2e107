package app.adsdk;

import app.net.Endpoints;

/** Resolves the ad SDK's endpoint paths against the configured server address. */
public class Resolver {
    public String resolve(String path) {
        String base = Endpoints.baseUrl == null ? "" : Endpoints.baseUrl;
        if (base.endsWith("/") && path.startsWith("/")) {
            return base + path.substring(1);
        }
        return base + path;
    }
}
