package app.sessiontracking

import android.preference.PreferenceManager
import sdk.SdkCore
import java.util.UUID

/**
 * One app-usage session of the social SDK's app events: when it started, when its last event was,
 * how often it was interrupted, where it came from. [save] keeps it in the default preferences so
 * a later start can restore it.
 */
class SessionInfo(
    @JvmField var sessionStartTime: Long?,
    @JvmField var sessionLastEventTime: Long?,
) {
    @JvmField var interruptionCount: Int = 0
    @JvmField var sourceApplicationInfo: SourceApplicationInfo? = null
    @JvmField var restoredTime: Long = 0L
    @JvmField var sessionId: UUID = UUID.randomUUID()

    /** Stores the session (start, last event, interruptions, id and its source). */
    fun save() {
        val context = SdkCore.applicationContext() ?: return
        val editor = PreferenceManager.getDefaultSharedPreferences(context).edit()
        editor.putLong("com.facebook.appevents.SessionInfo.sessionStartTime", sessionStartTime ?: 0L)
        editor.putLong("com.facebook.appevents.SessionInfo.sessionEndTime", sessionLastEventTime ?: 0L)
        editor.putInt("com.facebook.appevents.SessionInfo.interruptionCount", interruptionCount)
        editor.putString("com.facebook.appevents.SessionInfo.sessionId", sessionId.toString())
        editor.apply()
        sourceApplicationInfo?.save()
    }
}
