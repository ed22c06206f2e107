package androidx.compose.ui.text.android;

import java.util.Comparator;

import trafficmodel.AppTrafficInfo;

/**
 * Comparator of the traffic list (kind 2): apps with the most mobile bytes first.
 */
public final class MobileTrafficComparator implements Comparator {
    public final int kind;

    public MobileTrafficComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        return Long.compare(((AppTrafficInfo) second).mobileBytes, ((AppTrafficInfo) first).mobileBytes);
    }
}
