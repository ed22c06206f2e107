package app.sessiontracking

/** Ends the current session when no activity came back before the timeout. */
class SessionTimeoutTask(@JvmField val time: Long, @JvmField val activityName: String) : Runnable {
    override fun run() {
        if (SessionTracker.activityCount.get() > 0) {
            return
        }
        SessionLogger.logSessionEnd(activityName, SessionTracker.currentSession, SessionTracker.sessionId)
        SessionTracker.currentSession = null
        synchronized(SessionTracker.lock) {
            SessionTracker.scheduledTimeout = null
        }
    }
}
