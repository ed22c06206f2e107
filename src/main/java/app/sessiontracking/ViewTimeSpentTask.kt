/*
 * Handles an activity pause at time using the shared SessionTracker state. It makes sure a current
 * session exists and stamps its last event time. It arms a SessionTimeoutTask when no activity is
 * counted as active. It may log the seconds spent on the view as an app event, and it finally
 * saves the session.
 */
package app.sessiontracking

import android.os.Bundle
import com.facebook.appevents.m_2
import com.facebook.internal.q_2
import guard.CrashGuard
import sdk.EventLoggingSettings
import sdk.SdkCore
import java.util.concurrent.TimeUnit

class ViewTimeSpentTask(@JvmField val time: Long, @JvmField val activityName: String) : Runnable {
    override fun run() {
        if (SessionTracker.currentSession == null) {
            SessionTracker.currentSession = SessionInfo(time, null)
        }
        SessionTracker.currentSession?.sessionLastEventTime = time
        // With activityCount at zero or below, a SessionTimeoutTask is scheduled after the q_2.b
        // value for the application id, or after 60 seconds when that lookup is null. The handle
        // is stored in scheduledTimeout while holding SessionTracker.lock.
        if (SessionTracker.activityCount.get() <= 0) {
            val runnable = SessionTimeoutTask(time, activityName)
            synchronized(SessionTracker.lock) {
                SessionTracker.scheduledTimeout = SessionTracker.scheduler.schedule(
                    runnable,
                    (q_2.b(SdkCore.applicationId())?.b ?: 60).toLong(),
                    TimeUnit.SECONDS,
                )
            }
        }
        val lastSessionResumeTime = SessionTracker.lastResumeTime
        var timeSpentSeconds: Long = 0
        if (lastSessionResumeTime > 0L) {
            // Integer division truncates. A resume at 10000 ms and a pause at 13500 ms give 3
            // seconds, while a stay under one second gives 0 and is not logged. A missing resume
            // time also leaves the value at 0.
            timeSpentSeconds = (time - lastSessionResumeTime) / 1000
        }
        val context = SdkCore.applicationContext()
        val appSettings = q_2.f(SdkCore.applicationId(), false)
        // Logging needs a non-null q_2.f result with e set, a positive duration, auto logging
        // enabled, and eventsLogger not disabled by CrashGuard. A Throwable from the log call goes
        // to CrashGuard instead of escaping run().
        if (appSettings != null && appSettings.e && timeSpentSeconds > 0) {
            val eventsLogger = m_2(context, null)
            val parameters = Bundle(1)
            parameters.putCharSequence("fb_aa_time_spent_view_name", activityName)
            val timeSpent = timeSpentSeconds.toDouble()
            if (EventLoggingSettings.isAutoLogEnabled() && !CrashGuard.isObjectDisabled(eventsLogger)) {
                try {
                    eventsLogger.e("fb_aa_time_spent_on_view", timeSpent, parameters, false, SessionTracker.currentSessionUuid())
                } catch (th: Throwable) {
                    CrashGuard.handleThrowable(eventsLogger, th)
                }
            }
        }
        SessionTracker.currentSession?.save()
    }
}
