package app.sessiontracking

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.atomic.AtomicInteger

/** The current app-usage session and the timer that ends it when the app stays in the background. */
object SessionTracker {
    @JvmField var currentSession: SessionInfo? = null
    @JvmField var sessionId: String? = null
    @JvmField val activityCount = AtomicInteger(0)
    @JvmField val lock = Any()
    @JvmField var scheduledTimeout: ScheduledFuture<*>? = null
    @JvmField val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    @JvmField var lastResumeTime: Long = 0L

    /** The id of the current session as text, or null without one. */
    @JvmStatic
    fun currentSessionUuid(): String? = currentSession?.sessionId?.toString()
}
