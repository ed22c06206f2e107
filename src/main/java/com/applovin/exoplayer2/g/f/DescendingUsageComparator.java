package com.applovin.exoplayer2.g.f;

import java.util.Comparator;

import model.AppUsageRecord;
import trafficmodel.AppTrafficInfo;

/**
 * Raw comparator, largest first: c == 1 orders apps by Wi-Fi traffic, any other value orders
 * usage records by usage time.
 */
public final class DescendingUsageComparator implements Comparator {
    public final int c;

    public DescendingUsageComparator(int kind) {
        this.c = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        if (this.c == 1) {
            return Long.compare(((AppTrafficInfo) second).wifiBytes, ((AppTrafficInfo) first).wifiBytes);
        }
        return Long.compare(((AppUsageRecord) second).usageTime, ((AppUsageRecord) first).usageTime);
    }
}
