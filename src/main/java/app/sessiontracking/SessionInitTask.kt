/*
 * Runs one of several startup jobs picked by opcode, each touching shared SDK state. Opcode 0
 * rebuilds the persisted session from the default shared preferences into
 * SessionTracker.currentSession, but only while no session is held in memory. Opcode 1 starts
 * FeatureInitializer only while its initialized flag is false; CrashGuard decides whether it may
 * run and receives any failure. Opcode 2 writes a completion message to a log.
 */
package app.sessiontracking

import android.preference.PreferenceManager
import com.alsato.security.calvovia.service.CleanScreenshotRecycleBinJobIntentService
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver
import features.FeatureInitializer
import guard.CrashGuard
import sdk.SdkCore
import java.util.UUID

class SessionInitTask(@JvmField val opcode: Int) : Runnable {
    override fun run() {
        when(opcode) {
            0 -> {
                if (SessionTracker.currentSession == null) {
                    val preferences = PreferenceManager.getDefaultSharedPreferences(
                        SdkCore.applicationContext(),
                    )
                    val start = preferences.getLong("com.facebook.appevents.SessionInfo.sessionStartTime", 0)
                    val end = preferences.getLong("com.facebook.appevents.SessionInfo.sessionEndTime", 0)
                    val id = preferences.getString("com.facebook.appevents.SessionInfo.sessionId", null)
                    var restoredSession: SessionInfo? = null
                    // A session is restored only when the start time, end time and id are all
                    // stored. A zero time counts as missing, so a stored start of 5000 with no end
                    // leaves currentSession null.
                    if (start != 0L && end != 0L && id != null) {
                        val session = SessionInfo(start, end)
                        session.interruptionCount = preferences.getInt("com.facebook.appevents.SessionInfo.interruptionCount", 0)
                        val sourcePreferences = PreferenceManager.getDefaultSharedPreferences(
                            SdkCore.applicationContext(),
                        )
                        var sourceApplicationInfo: SourceApplicationInfo? = null
                        // Source application info is attached only when the calling package key
                        // exists. openedByApplink defaults to false when it is absent.
                        if (sourcePreferences.contains("com.facebook.appevents.SourceApplicationInfo.callingApplicationPackage")) {
                            val callingPackage = sourcePreferences.getString(
                                "com.facebook.appevents.SourceApplicationInfo.callingApplicationPackage",
                                null,
                            )
                            val openedByAppLink = sourcePreferences.getBoolean(
                                "com.facebook.appevents.SourceApplicationInfo.openedByApplink",
                                false,
                            )
                            sourceApplicationInfo = SourceApplicationInfo(callingPackage, openedByAppLink)
                        }
                        session.sourceApplicationInfo = sourceApplicationInfo
                        // restoredTime records, in wall-clock milliseconds, when the restore
                        // happened.
                        session.restoredTime = System.currentTimeMillis()
                        // A stored id that is not a valid UUID makes UUID.fromString throw
                        // IllegalArgumentException. Nothing here catches it, so the session is not
                        // restored and run() fails.
                        session.sessionId = UUID.fromString(id)
                        restoredSession = session
                    }
                    SessionTracker.currentSession = restoredSession
                }
            }
            1 -> {
                if (!CrashGuard.isObjectDisabled(FeatureInitializer::class.java)) {
                    try {
                        val initialized = FeatureInitializer.initialized
                        // The flag is set before initialize() runs, so an initialize() that throws
                        // is not attempted again by this path.
                        if (!initialized.get()) {
                            initialized.set(true)
                            FeatureInitializer.initialize()
                        }
                    } catch (th: Throwable) {
                        // Every Throwable, Errors included, is handed to CrashGuard for
                        // FeatureInitializer rather than leaving run().
                        CrashGuard.handleThrowable(FeatureInitializer::class.java, th)
                    }
                }
            }
            2 -> {
                CleanScreenshotRecycleBinJobIntentService.LOG.d("Delete photo complete", null)
            }
            else -> AlarmManagerSchedulerBroadcastReceiver.a
        }
    }

}
