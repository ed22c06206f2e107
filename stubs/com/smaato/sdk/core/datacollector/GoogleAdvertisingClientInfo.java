// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.core.datacollector;

/** The advertising id the SDK found. */
public class GoogleAdvertisingClientInfo {
    private final String advertisingId;

    public GoogleAdvertisingClientInfo(String advertisingId) {
        this.advertisingId = advertisingId;
    }

    public String getAdvertisingId() {
        return advertisingId;
    }
}
