package com.alsato.security.callassistant.model;

/**
 * A blocked call: the number and when it was blocked.
 */
public final class CallBlockRecord {
    public final String phoneNumber;
    public final long blockTime;

    public CallBlockRecord(String phoneNumber, long blockTime) {
        this.phoneNumber = phoneNumber;
        this.blockTime = blockTime;
    }
}
