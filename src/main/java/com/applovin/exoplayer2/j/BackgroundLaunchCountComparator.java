package com.applovin.exoplayer2.j;

import java.util.Comparator;

import model.AppLaunchItem;

/** Orders app launch items by background launches, most first; ties by app name. */
public final class BackgroundLaunchCountComparator implements Comparator {
    public final int c;

    public BackgroundLaunchCountComparator(int kind) {
        this.c = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        AppLaunchItem a = (AppLaunchItem) first;
        AppLaunchItem b = (AppLaunchItem) second;
        int result = Integer.compare(b.backgroundCount, a.backgroundCount);
        return result != 0 ? result : String.valueOf(a.appName).compareToIgnoreCase(String.valueOf(b.appName));
    }
}
