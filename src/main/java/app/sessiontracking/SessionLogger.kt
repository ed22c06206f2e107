package app.sessiontracking

import android.content.Context
import analytics.Analytics

/** Reports session starts and ends (with their length and interruptions) to the app's analytics. */
object SessionLogger {
    @JvmStatic
    fun logSessionStart(activityName: String, sessionId: String?, context: Context?) {
        val params = HashMap<String, Any?>()
        params["activity"] = activityName
        params["session_id"] = sessionId
        Analytics.getInstance().sendEvent("fb_mobile_activate_app", params)
    }

    @JvmStatic
    fun logSessionEnd(activityName: String, session: SessionInfo?, sessionId: String?) {
        if (session == null) {
            return
        }
        val start = session.sessionStartTime ?: 0L
        val end = session.sessionLastEventTime ?: start
        val params = HashMap<String, Any?>()
        params["activity"] = activityName
        params["session_id"] = sessionId
        params["length_seconds"] = (end - start) / 1000
        params["interruptions"] = session.interruptionCount
        Analytics.getInstance().sendEvent("fb_mobile_deactivate_app", params)
    }
}
