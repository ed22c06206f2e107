/*
 * Runs one of two jobs chosen by kind. Kind 0 builds per-package foreground time for a window and
 * hands it to the consumer in argument. For windows over 259200000 ms (72 hours) it sums daily
 * UsageStats. Otherwise it pairs resume and pause events inside runs of consecutive events from
 * the same package. The window's beginning is held in endTime and its end in startTime, as passed
 * to the queries. Any other kind forwards the name in argument and both times to the decoder
 * holder's listener.
 */
package networktraffic.usage;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;

import androidx.core.util.Consumer;

import device.CollectionUtils2;

import mediautil.AudioConstants;

import util.DataFormatter;

import model.AppUsageRecord;

import audio.AudioDecoder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;

public final class UsageAggregationTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object argument;
    public final long startTime;
    public final long endTime;

    public UsageAggregationTask(Object owner, Object argument, int kind, long startTime, long endTime) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        long startTime = this.startTime;
        long endTime = this.endTime;
        Object owner = this.owner;
        Object argument = this.argument;
        switch (kind) {
            default: {
                AudioDecoder.AudioDecoderHolder holder = (AudioDecoder.AudioDecoderHolder) owner;
                String decoderName = (String) argument;
                AudioDecoder decoder = holder.listener;
                int value = AudioConstants.level;
                // Forwards startTime and endTime in their stored order.
                decoder.onAudioDecoderInitialized(decoderName, startTime, endTime);
                return;
            }
            case 0: {
                RecentAppScanner scanner = (RecentAppScanner) owner;
                Consumer callback = (Consumer) argument;
                // Stays empty and is delivered only when the usage stats service is unavailable.
                ArrayList results = new ArrayList();
                Context context = scanner.context;
                // "usagestats" is the value of Context.USAGE_STATS_SERVICE.
                Object systemService = context.getSystemService("usagestats");
                UsageStatsManager manager = (UsageStatsManager) systemService;
                if (manager == null) {
                    callback.accept(results);
                } else {
                    HashMap appUsage = new HashMap();
                    // startTime minus endTime is the window length, because endTime holds the
                    // earlier bound.
                    long duration = startTime - endTime;
                    long maxLookBackMillis = 259200000L;
                    // The comparison is strict, so a window of exactly 259200000 ms takes the
                    // event path. UsageQueryTask sends that same length to its stats path.
                    if (duration > maxLookBackMillis) {
                        // Interval 0 is UsageStatsManager.INTERVAL_DAILY, so one package can
                        // return several entries that get summed below.
                        List usageStats = manager.queryUsageStats(0, endTime, startTime);
                        if (usageStats != null) {
                            Iterator statsIterator = usageStats.iterator();
                            while (statsIterator.hasNext()) {
                                UsageStats stat = (UsageStats) statsIterator.next();
                                long totalTime = stat.getTotalTimeInForeground();
                                // True here means the entry is skipped. Entries with no foreground
                                // time are dropped, as are entries last used at or before the
                                // window's beginning.
                                boolean isValidUsage = totalTime <= 0L;
                                if (!isValidUsage) {
                                    long lastUsed = stat.getLastTimeUsed();
                                    isValidUsage = lastUsed <= endTime;
                                    if (!isValidUsage) {
                                        Object usage = appUsage.get(stat.getPackageName());
                                        AppUsageRecord usageRecord = (AppUsageRecord) usage;
                                        if (usageRecord == null) {
                                            // The first entry for a package creates its record
                                            // with its label and foreground time. Later entries
                                            // for that package add their time to it.
                                            usageRecord = new AppUsageRecord(
                                                    DataFormatter.getAppLabel(context, stat.getPackageName()),
                                                    stat.getPackageName(), stat.getTotalTimeInForeground());
                                            appUsage.put(stat.getPackageName(), usageRecord);
                                        } else {
                                            totalTime = stat.getTotalTimeInForeground();
                                            long newTotal = usageRecord.usageTime + totalTime;
                                            usageRecord.usageTime = newTotal;
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        LinkedList recentSessions = new LinkedList();
                        // Raw events for the window, with endTime as the beginning and startTime
                        // as the end.
                        UsageEvents recentEvents = manager.queryEvents(endTime, startTime);
                        while (recentEvents != null && recentEvents.hasNextEvent()) {
                            // A fresh Event object for each read, because every event is kept
                            // inside a run. Reusing one object would make all stored entries show
                            // the last event read.
                            UsageEvents.Event evt = new UsageEvents.Event();
                            boolean hasEvent = recentEvents.getNextEvent(evt);
                            if (hasEvent) {
                                int eventType = evt.getEventType();
                                // Types 23 and 11 are ACTIVITY_STOPPED and STANDBY_BUCKET_CHANGED
                                // in UsageEvents.Event. They are left out of the runs.
                                boolean isValidEvent = eventType != 23;
                                if (isValidEvent) {
                                    eventType = evt.getEventType();
                                    isValidEvent = eventType != 11;
                                    if (isValidEvent) {
                                        boolean sessionEmpty = true;
                                        if (recentSessions.isEmpty()) {
                                            sessionEmpty = true;
                                        } else {
                                            Object lastGroup = recentSessions.getLast();
                                            LinkedList lastGroupList = (LinkedList) lastGroup;
                                            lastGroup = lastGroupList.getLast();
                                            UsageEvents.Event lastGroupEvt = (UsageEvents.Event) lastGroup;
                                            String lastGrpPackName = lastGroupEvt.getPackageName();
                                            String evtPackName = evt.getPackageName();
                                            // A run continues while the package matches the run's
                                            // last event. Any change of package starts a new run,
                                            // so A, A, B, A makes three runs.
                                            boolean samePackageName = Objects.equals(lastGrpPackName, evtPackName);
                                            if (!samePackageName) {
                                                sessionEmpty = true;
                                            } else {
                                                LinkedList sessions = (LinkedList) recentSessions.getLast();
                                                sessions.addLast(evt);
                                                sessionEmpty = false;
                                            }
                                        }
                                        if (sessionEmpty) {
                                            LinkedList sessions = new LinkedList();
                                            sessions.addLast(evt);
                                            recentSessions.addLast(sessions);
                                        }
                                    }
                                }
                            }
                        }
                        Iterator sessionIterator = recentSessions.iterator();
                        while (sessionIterator.hasNext()) {
                            Object sessionObj = sessionIterator.next();
                            LinkedList session = (LinkedList) sessionObj;
                            Object o = session.getFirst();
                            UsageEvents.Event firstEvent = (UsageEvents.Event) o;
                            String sessionPkgName = firstEvent.getPackageName();
                            UsageEvents.Event foregroundEvent = null;
                            Iterator resumeIter = session.iterator();
                            while (resumeIter.hasNext()) {
                                UsageEvents.Event candidate = (UsageEvents.Event) resumeIter.next();
                                // Type 1 is ACTIVITY_RESUMED. The run's first one marks where its
                                // foreground time starts.
                                if (candidate.getEventType() == 1) {
                                    foregroundEvent = candidate;
                                    break;
                                }
                            }
                            UsageEvents.Event backgroundEvent = null;
                            ListIterator pauseIter = session.listIterator(session.size());
                            while (pauseIter.hasPrevious()) {
                                UsageEvents.Event candidate = (UsageEvents.Event) pauseIter.previous();
                                // Type 2 is ACTIVITY_PAUSED. Scanning backwards finds the run's
                                // last one. Any pauses and resumes in between still fall inside
                                // the counted span.
                                if (candidate.getEventType() == 2) {
                                    backgroundEvent = candidate;
                                    break;
                                }
                            }
                            if (foregroundEvent != null && backgroundEvent != null) {
                                long resumeTime = foregroundEvent.getTimeStamp();
                                long pausedTime = backgroundEvent.getTimeStamp();
                                // Runs without both events, or whose last pause is not after the
                                // first resume, add nothing.
                                if (resumeTime < pausedTime) {
                                    AppUsageRecord bucket = (AppUsageRecord) appUsage.get(sessionPkgName);
                                    if (bucket == null) {
                                        String appLabel = DataFormatter.getAppLabel(context, sessionPkgName);
                                        bucket = new AppUsageRecord(appLabel, sessionPkgName, 0L);
                                    }
                                    long currentDuration = bucket.usageTime;
                                    // For example, a resume at 1000 and a pause at 4000 add 3000
                                    // ms. Later runs of the same package add to the same record.
                                    long newDuration = backgroundEvent.getTimeStamp() - foregroundEvent.getTimeStamp();
                                    newDuration += currentDuration;
                                    bucket.usageTime = newDuration;
                                    // The put is needed for records created just above. For
                                    // existing records it simply stores the same object again.
                                    appUsage.put(sessionPkgName, bucket);
                                }
                            }
                        }
                    }
                    Collection allUsages = appUsage.values();
                    // Delivers only the records the scanner-bound callback keeps, and in HashMap
                    // order, not sorted.
                    List filteredList = CollectionUtils2.filter(allUsages,
                            new androidx.core.view.inputmethod.MultiInterfaceCallback(scanner, 12));
                    callback.accept(filteredList);
                }
                return;
            }
        }
    }
}
