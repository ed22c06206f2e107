/*
 * Turns the window into a list of time slots for the consumer. An empty list is delivered when the
 * usage stats service is unavailable. Windows shorter than 259200000 ms (72 hours) yield one slot
 * per run of same-package events. Each slot starts at the first resume and lasts until the last
 * pause. Longer windows spread each package's daily foreground time over two days, keyed by day of
 * year, and keep days anchored after the window's beginning. Packages the scanner reports as
 * ignored are left out on both paths.
 */
package networktraffic.usage;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;

import androidx.core.util.Consumer;

import consumers.RecentAppLoadConsumer;

import device.CollectionUtils2;

import model.TimeSlot;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;

public final class UsageQueryTask implements Runnable {
    public final RecentAppScanner activityManager;
    public final Consumer resultCallback;
    public final long startTime;
    public final long endTime;

    public UsageQueryTask(RecentAppScanner activityManager, RecentAppLoadConsumer resultCallback, long startTime,
            long endTime) {
        this.activityManager = activityManager;
        this.resultCallback = resultCallback;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public final void run() {
        long startTime = this.startTime;
        long endTime = this.endTime;
        RecentAppScanner scanner = activityManager;
        ArrayList results = new ArrayList();
        Context context = scanner.context;
        Object systemService = context.getSystemService("usagestats");
        UsageStatsManager manager = (UsageStatsManager) systemService;
        Consumer callback = this.resultCallback;
        if (manager == null) {
            callback.accept(results);
        } else {
            // The window's beginning is in endTime and its end in startTime, so this difference is
            // the window length.
            long duration = startTime - endTime;
            long maxLookBackMillis = 259200000L;
            // The comparison is strict, so a window of exactly 259200000 ms goes to the daily
            // stats path.
            if (duration < maxLookBackMillis) {
                LinkedList sessions = new LinkedList();
                UsageEvents usageEvents = manager.queryEvents(endTime, startTime);
                while (usageEvents != null && usageEvents.hasNextEvent()) {
                    UsageEvents.Event event = new UsageEvents.Event();
                    boolean hasEvent = usageEvents.getNextEvent(event);
                    int eventType = event.getEventType();
                    // Events of type 23 (ACTIVITY_STOPPED) and 11 (STANDBY_BUCKET_CHANGED) are
                    // skipped. A failed read is also skipped, even though its type is read first.
                    if (hasEvent && eventType != 23 && eventType != 11) {
                        boolean condition = false;
                        if (sessions.isEmpty()) {
                            condition = true;
                        } else {
                            Object o = sessions.getLast();
                            LinkedList sessionEvents = (LinkedList) o;
                            o = sessionEvents.getLast();
                            UsageEvents.Event last = (UsageEvents.Event) o;
                            String lastPkgName = last.getPackageName();
                            String pkgName = event.getPackageName();
                            boolean same = Objects.equals(lastPkgName, pkgName);
                            if (!same) {
                                condition = true;
                            }
                        }
                        // A new run starts on the first event or when the package changes.
                        // Otherwise the event joins the current run, so A, A, B gives runs [A, A]
                        // and [B].
                        if (condition) {
                            LinkedList newSession = new LinkedList();
                            newSession.addLast(event);
                            sessions.addLast(newSession);
                        } else {
                            Object o = sessions.getLast();
                            LinkedList sessionEvents = (LinkedList) o;
                            sessionEvents.addLast(event);
                        }
                    }
                }
                Iterator sessionIter = sessions.iterator();
                while (sessionIter.hasNext()) {
                    LinkedList session = (LinkedList) sessionIter.next();
                    Object o = session.getFirst();
                    UsageEvents.Event firstEvent = (UsageEvents.Event) o;
                    String pkgName = firstEvent.getPackageName();
                    // The run's first event names its package. Ignored packages contribute no
                    // slot.
                    boolean isIgnored = scanner.isIgnored(pkgName);
                    if (!isIgnored) {
                        // o is reused to hold the run's last pause event (type 2) found by the
                        // backward scan below.
                        o = null;
                        UsageEvents.Event activityResumeEvent = null;
                        Iterator eventIter = session.iterator();
                        while (eventIter.hasNext()) {
                            UsageEvents.Event candidate = (UsageEvents.Event) eventIter.next();
                            if (candidate.getEventType() == 1) {
                                activityResumeEvent = candidate;
                                break;
                            }
                        }
                        ListIterator iterator = session.listIterator(session.size());
                        while (iterator.hasPrevious()) {
                            Object previous = iterator.previous();
                            UsageEvents.Event previousEvent = (UsageEvents.Event) previous;
                            int eventType = previousEvent.getEventType();
                            boolean isPaused = eventType == 2;
                            if (isPaused) {
                                o = previous;
                                break;
                            }
                        }
                        UsageEvents.Event activityPausedEvent = (UsageEvents.Event) o;
                        if (activityResumeEvent != null && activityPausedEvent != null) {
                            long resumeTime = activityResumeEvent.getTimeStamp();
                            long pausedTime = activityPausedEvent.getTimeStamp();
                            // Only runs whose last pause comes after their first resume produce a
                            // slot. Runs are not merged per package.
                            if (resumeTime < pausedTime) {
                                long timestamp = activityResumeEvent.getTimeStamp();
                                long duration2 = activityPausedEvent.getTimeStamp() - activityResumeEvent.getTimeStamp();
                                // For example, a resume at 600000 and a pause at 900000 give a
                                // slot at 600000 lasting 300000 ms.
                                TimeSlot totalUsage = new TimeSlot(timestamp, duration2);
                                results.add(totalUsage);
                            }
                        }
                    }
                }
            } else {
                HashMap dailyUsage = new HashMap();
                // Interval 0 is INTERVAL_DAILY, so each entry covers one package over one daily
                // bucket.
                List usages = manager.queryUsageStats(0, endTime, startTime);
                if (usages != null) {
                    Calendar calendar = Calendar.getInstance();
                    Iterator iterator = usages.iterator();
                    while (iterator.hasNext()) {
                        UsageStats usage = (UsageStats) iterator.next();
                        String packageName = usage.getPackageName();
                        boolean isIgnored = scanner.isIgnored(packageName);
                        if (!isIgnored) {
                            long timeUsed = usage.getTotalTimeInForeground();
                            long firstTime = usage.getFirstTimeStamp();
                            calendar.setTimeInMillis(firstTime);
                            // Calendar field 11 is HOUR_OF_DAY, taken from the entry's first
                            // timestamp.
                            int firstHour = calendar.get(11);
                            int firstHourCapped = Math.max(1, firstHour);
                            // Clamps the hour to 1..23, so each of the two days always receives
                            // part of the time. An hour of 0 becomes 1.
                            int firstHourCapped2 = Math.min(23, firstHourCapped);
                            long lastTime = usage.getLastTimeStamp();
                            // Field 6 is DAY_OF_YEAR, which keys the per-day map.
                            int dayOfYear = calendar.get(6);
                            TimeSlot daily = (TimeSlot) dailyUsage.get(dayOfYear);
                            if (daily == null) {
                                long slotStart = usage.getFirstTimeStamp();
                                // A day's slot takes its timestamp from the first entry that lands
                                // on that day.
                                daily = new TimeSlot(slotStart, 0L);
                            }
                            double usedMillis = timeUsed;
                            double hour = firstHourCapped2;
                            // foreground time is split between the first and the last day by the starting hour
                            daily.duration = (long) ((24.0 - hour) / 24.0 * usedMillis + daily.duration);
                            dailyUsage.put(dayOfYear, daily);
                            calendar.setTimeInMillis(lastTime);
                            dayOfYear = calendar.get(6);
                            daily = (TimeSlot) dailyUsage.get(dayOfYear);
                            if (daily == null) {
                                long slotStart = usage.getLastTimeStamp();
                                daily = new TimeSlot(slotStart, 0L);
                            }
                            // With hour 18 and 3600000 ms used, the first day gets 0.25 × 3600000
                            // = 900000 and the last day 0.75 × 3600000 = 2700000. When both
                            // timestamps fall on one day, both shares land in the same slot. The
                            // long casts truncate fractions.
                            daily.duration = (long) (hour / 24.0 * usedMillis + daily.duration);
                            dailyUsage.put(dayOfYear, daily);
                        }
                    }
                }
                Collection allSlots = dailyUsage.values();
                ArrayList recentSlots = new ArrayList();
                if (CollectionUtils2.isNotEmpty(allSlots)) {
                    Iterator recordIterator = allSlots.iterator();
                    while (recordIterator.hasNext()) {
                        Object record = recordIterator.next();
                        TimeSlot slot = (TimeSlot) record;
                        // Keeps only days whose slot timestamp is after the window's beginning
                        // held in endTime. Days anchored at or before it are dropped.
                        if (slot.timestamp > endTime) {
                            recentSlots.add(record);
                        }
                    }
                }
                results.addAll(recentSlots);
            }
            // Both paths deliver through this single call, in run order for events and in HashMap
            // order for days.
            callback.accept(results);
        }
    }
}
