/*
 * Updates the shared SessionTracker session when an activity resumes at time. With no session, it
 * opens one and logs a session start. With a known last event time, it compares the gap since that
 * time against a threshold: a long gap ends the old session and starts a new one, while a gap over
 * one second counts an interruption. The session's last event time is then set to time and the
 * session is saved.
 */
package app.sessiontracking

import android.content.Context
import com.facebook.internal.q_2
import sdk.SdkCore

class ActivityResumeTask(
    @JvmField val time: Long,
    @JvmField val appContext: Context,
    @JvmField val activityName: String,
) :
    Runnable {
    override fun run() {
        val previousSession = SessionTracker.currentSession
        val lastActiveTime = previousSession?.sessionLastEventTime
        if (SessionTracker.currentSession == null) {
            SessionTracker.currentSession = SessionInfo(time, null)
            SessionLogger.logSessionStart(activityName, SessionTracker.sessionId, appContext)
        } else if (lastActiveTime != null) {
            val interruptionDurationMillis = time - lastActiveTime

            val appSettings = q_2.b(SdkCore.applicationId())
            // The threshold is the q_2.b value for the application id, or 60 when that lookup is
            // null, times 1000. With 60, a last event at 10000 and a time of 75000 give a 65000 ms
            // gap, which starts a new session. A 5000 ms gap adds one interruption, and an 800 ms
            // gap changes nothing.
            val interruptionThresholdMilliseconds =
                (appSettings?.b ?: 60) * 1000
            if (interruptionDurationMillis > interruptionThresholdMilliseconds) {
                SessionLogger.logSessionEnd(activityName, SessionTracker.currentSession, SessionTracker.sessionId)
                SessionLogger.logSessionStart(activityName, SessionTracker.sessionId, appContext)
                SessionTracker.currentSession = SessionInfo(time, null)
            } else if (interruptionDurationMillis > 1000L) {
                val currentSession = SessionTracker.currentSession
                if (currentSession != null) {
                    currentSession.interruptionCount++
                }
            }
        }
        // This step runs on every path, so a freshly opened session also gets its last event time
        // set to time before it is saved.
        SessionTracker.currentSession?.sessionLastEventTime = time

        SessionTracker.currentSession?.save()
    }
}
