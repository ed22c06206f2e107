package model;

import java.util.ArrayList;
import java.util.List;

import usagestats.AppUsageItem;

/**
 * App use in a period: the apps ordered by foreground time (largest first) and the total.
 */
public class AppUsageSummary {
    public final List<AppUsageItem> items = new ArrayList<>();
    public long totalTime;
}
