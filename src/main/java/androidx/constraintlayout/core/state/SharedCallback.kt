/*
 * One class implements many single-method callback interfaces, and the integer kind fixed at
 * construction picks which branch of each override runs. Callers create an instance with a chosen
 * kind and hand it to a component container, an extractor factory, a bundle restorer, a feature
 * check or a task listener. Beyond kind the instance keeps no fields, so one instance can be
 * reused. Several overrides ignore kind entirely. Shared state lives in other classes:
 * LibraryRegistry.instance, CrashHandler.instance, ShieldManager.enabled and SafeInvoker.enabled
 * are read or set here, and the h override creates further instances with other kinds.
 */
package androidx.constraintlayout.core.state

import android.app.Activity
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.net.UrlQuerySanitizer
import android.os.Bundle
import android.util.JsonReader
import android.util.Log

import com.applovin.exoplayer2.ak_2
import com.applovin.exoplayer2.e.b0_2
import com.applovin.exoplayer2.e.l_2
import com.applovin.exoplayer2.h0_2
import com.applovin.exoplayer2.m.o_2
import com.facebook.GraphRequest
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.messaging.FirebaseMessagingRegistrar
import com.smaato.sdk.core.util.TextUtils
import com.smaato.sdk.core.util.fi.Function
import com.smaato.sdk.video.fi.CheckedFunction
import com.smaato.sdk.video.vast.parser.RegistryXmlParser

import java.io.File
import java.util.Arrays
import java.util.concurrent.ScheduledExecutorService
import java.util.regex.Pattern

import activities.ActivityMapper

import components.ComponentContainer
import components.ComponentFactory

import crashhandling.CrashHandler

import safety.SafeInvoker

import eventstore.ScreenshotCleaner

import extractor.Extractor
import extractor.ExtractorFactory

import fbcore.BatchTask
import fbcore.RequestBatch
import fbcore.RequestCallback
import sdk.SdkCore
import sdk.UserSettings

import jsonparse.JsonDecoders

import logging.Logger2

import logs.AppLogs

import mediacodec.CodecInfo
import mediacodec.CodecUtil

import mediaplayer.HeartRating
import mediaplayer.MediaItem
import mediaplayer.PercentageRating
import mediaplayer.Rating
import mediaplayer.Restorable
import mediaplayer.StarRating
import mediaplayer.ThumbRating
import player.Timeline

import mediautil.Checks
import mediautil.TimestampAdjuster

import app.ads2.VersionUpgradeDelegate

import monitoring.Monitor

import platforminfo.LibraryRegistry
import platforminfo.LibraryVersion
import platforminfo.UserAgentPublisher
import platforminfo.VersionComponent

import shieldreports.ReportFiles
import shieldreports.ReportFilter
import shieldreports.ShieldManager
import shieldreports.ShieldReport

import tasks.BackgroundTask

import threadcheck.ThreadCheckHandler

import service.ServiceStarter

import seldalor.UpdateGameFlagTask

import trackselect.SortHelpers

import tsextraction.PayloadReaderFactory
import tsextraction.TsExtractor

import org.json.JSONException
import org.json.JSONObject

/** Shared callback object; [kind] selects which variant each callback runs. */
class SharedCallback(@JvmField val kind: Int) : Interpolator, com.applovin.exoplayer2.g_2.a_2, l_2,
    com.applovin.exoplayer2.g.e.g_2.a_2, com.facebook.internal.l_2.a_2,
    OnCompleteListener<Any?>, UpdateGameFlagTask.UpdateGameFlagCallback, ServiceStarter.Callback, ScreenshotCleaner.Query<Any?, Any?>,
    Restorable.Creator<Restorable>, ExtractorFactory, CodecUtil.ScoreProvider<Any?>, VersionComponent.Extractor<Context>,
    JsonDecoders.ObjectReader<Any?>, Function<Any?, Any?>,
    CheckedFunction<Any?, Any?>,
    ComponentFactory<Any?> {
    /**
     * Asks the package manager for the installer of this app's own package and returns
     * FirebaseCommonRegistrar.a of that name, or an empty string when the platform reports no
     * installer; kind is not consulted.
     */
    override fun extract(context: Context): String {
        var installerPackageName: String?
        context.getPackageManager()
            .getInstallerPackageName(context.getPackageName())
            .also { installerPackageName = it }
        // The null check just above is what lets the !! pass, since the local var is not
        // reassigned in between.
        return if (installerPackageName != null) FirebaseCommonRegistrar.a(
            installerPackageName!!
        ) else ""
    }

    /**
     * All three branches make the same call, so kind has no effect on the result here; this
     * instance is passed along, so b0_2.a receives the same kind.
     */
    override fun a(uri: Uri, map: Map<*, *>?): Array<com.applovin.exoplayer2.e.h_2> {
        when (this.kind) {
            2 -> {
                return b0_2.a(this, uri, map)
            }

            3 -> {
                return b0_2.a(this, uri, map)
            }

            else -> return b0_2.a(this, uri, map)
        }
    }

    /**
     * Each branch casts obj to the type its kind expects, so passing the wrong type for the kind
     * throws ClassCastException; any kind other than 15, 25 or 26 treats obj as a String.
     */
    override fun apply(obj: Any?): Any? {
        when (this.kind) {
            15 -> {
                // DISTINCT matters because the join yields one row per event, so a context with
                // three events would otherwise appear three times; the empty argument array
                // matches a query with no placeholders.
                val cursor = (obj as SQLiteDatabase).rawQuery(
                    "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                    arrayOf<String>()
                )
                val encoding = ScreenshotCleaner.encoding
                // The cursor and the h0_2(5) row mapper go to withCursor, whose result is cast to
                // a List.
                return ScreenshotCleaner.withCursor(cursor, h0_2(5)) as List<*>
            }

            25 -> {
                return TextUtils.b((obj as UrlQuerySanitizer.ParameterValuePair))
            }

            26 -> {
                return ActivityMapper.map(obj as Activity)
            }

            else -> return RegistryXmlParser.c((obj as String))
        }
    }

    /**
     * Ignores uri, map and kind and returns the same single-extractor set on every call.
     */
    override fun create(uri: Uri, map: Map<*, *>?): Array<Extractor> {
        return createTsExtractors()
    }

    /**
     * Each call builds a new TimestampAdjuster starting at 0, so extractors from separate calls
     * share no timestamp state.
     */
    fun createTsExtractors(): Array<Extractor> {
        val source: Extractor =
            TsExtractor(
                TimestampAdjuster(0L),
                PayloadReaderFactory(com.google.common.collect.g0_2.g)
            )
        return arrayOf<Extractor>(source)
    }

    override fun createExtractors(): Array<com.applovin.exoplayer2.e.h_2> {
        // The value of kind picks which extractor set is created; any value other than 2 or 3 uses
        // the default set.
        when (this.kind) {
            2 -> {
                return com.applovin.exoplayer2.e.a.a_2.e()
            }

            3 -> {
                return com.applovin.exoplayer2.e.g.g_2.g()
            }

            else -> return b0_2.b()
        }
    }

    /**
     * kind = 0 returns the shared scheduled executor and kind = 1 the messaging component. Any other
     * value builds a user-agent publisher from every registered LibraryVersion.
     */
    override fun create(container: ComponentContainer): Any? {
        when (this.kind) {
            0 -> {
                return ExecutorsRegistrar.a.get() as ScheduledExecutorService
            }

            1 -> {
                return FirebaseMessagingRegistrar.a(container)
            }

            else -> {
                // Collects every LibraryVersion component registered in the container; an empty
                // set still yields a publisher.
                val libraryVersions = container.setOf(LibraryVersion::class.java)
                var registry = LibraryRegistry.instance
                // The unlocked check skips synchronization once the registry exists; the check
                // repeated inside the lock ensures that when two threads both see null, only the
                // first creates and stores a registry.
                if (registry == null) {
                    synchronized(LibraryRegistry::class.java) {
                        registry = LibraryRegistry.instance
                        if (registry == null) {
                            registry = LibraryRegistry()
                            LibraryRegistry.instance = registry
                        }
                    }
                }
                // A new publisher is built on each call, but all of them share the one registry
                // instance.
                return UserAgentPublisher(libraryVersions, registry)
            }
        }
    }

    /**
     * Forwards the five ints unchanged to g_2.c; kind is ignored.
     */
    override fun evaluate(i: Int, i1: Int, i2: Int, i3: Int, i4: Int): Boolean {
        return com.applovin.exoplayer2.g.e.g_2.c(i, i1, i2, i3, i4)
    }

    /**
     * Delegates the reader, including a null one, straight to JsonDecoders.decode without checks.
     */
    override fun read(jsonReader: JsonReader?): Any? {
        return JsonDecoders.decode(jsonReader)
    }

    /**
     * Kinds 1, 6 and 7 each have their own restorer; every other kind uses v_2.b.
     */
    override fun fromBundle_2(bundle: Bundle): com.applovin.exoplayer2.g_2 {
        when (this.kind) {
            1 -> {
                return ak_2(bundle)
            }

            6 -> {
                return com.applovin.exoplayer2.i.a_2.b(bundle)
            }

            7 -> {
                return o_2.b(bundle)
            }

            else -> return com.applovin.exoplayer2.v_2.b(bundle)
        }
    }

    /**
     * Kind 17 restores a Rating, kind 18 a Timeline window, and any other kind a track selection.
     */
    override fun fromBundle(bundle: Bundle): Restorable {
        when (this.kind) {
            17 -> {
                // A missing type key yields the default -1, which matches no case; for example a
                // stored type of 4 throws with the message "Unknown RatingType: 4".
                when (val type = bundle.getInt(Rating.KEY_RATING_TYPE, -1)) {
                    0 -> {
                        return HeartRating.CREATOR.fromBundle(bundle) as Rating
                    }

                    1 -> {
                        return PercentageRating.CREATOR.fromBundle(bundle) as Rating
                    }

                    2 -> {
                        return StarRating.CREATOR.fromBundle(bundle) as Rating
                    }

                    3 -> {
                        return ThumbRating.CREATOR.fromBundle(bundle) as Rating
                    }

                    else -> {
                        throw IllegalArgumentException(android.support.v4.media.StringConcatHelper.concat("Unknown RatingType: ", type))
                    }
                }
            }

            18 -> {
                // An absent media item bundle restores MediaItem.EMPTY rather than null.
                val mediaItemBundle: Bundle? = bundle.getBundle(Timeline.Window.KEY_MEDIA_ITEM)
                val mediaItem: MediaItem =
                    if (mediaItemBundle != null) MediaItem.CREATOR.fromBundle(mediaItemBundle) as MediaItem else MediaItem.EMPTY
                // Absent time values, like the duration below, default to Long.MIN_VALUE + 1,
                // while the default position and the period fields default to 0.
                val time: Long = bundle.getLong(Timeline.Window.KEY_PRESENTATION_START, -9223372036854775807L)
                val time2: Long = bundle.getLong(Timeline.Window.KEY_WINDOW_START, -9223372036854775807L)
                val time3: Long = bundle.getLong(Timeline.Window.KEY_ELAPSED_REALTIME_OFFSET, -9223372036854775807L)
                val seekable: Boolean = bundle.getBoolean(Timeline.Window.KEY_SEEKABLE, false)
                val dynamic: Boolean = bundle.getBoolean(Timeline.Window.KEY_DYNAMIC, false)
                val liveBundle: Bundle? = bundle.getBundle(Timeline.Window.KEY_LIVE_CONFIGURATION)
                val leq: MediaItem.LiveConfiguration? =
                    if (liveBundle != null) MediaItem.LiveConfiguration.CREATOR.fromBundle(liveBundle) as MediaItem.LiveConfiguration else null
                val z5: Boolean = bundle.getBoolean(Timeline.Window.KEY_PLACEHOLDER, false)
                val j5: Long = bundle.getLong(Timeline.Window.KEY_DEFAULT_POSITION, 0L)
                val j6: Long = bundle.getLong(Timeline.Window.KEY_DURATION, -9223372036854775807L)
                val i3: Int = bundle.getInt(Timeline.Window.KEY_FIRST_PERIOD_INDEX, 0)
                val j4: Int = bundle.getInt(Timeline.Window.KEY_LAST_PERIOD_INDEX, 0)
                val num: Long = bundle.getLong(Timeline.Window.KEY_POSITION_IN_FIRST_PERIOD, 0L)
                // The uid is always SINGLE_WINDOW_UID and the manifest argument is null, whatever
                // the bundle held.
                val window = Timeline.Window()
                window.set(
                    Timeline.Window.SINGLE_WINDOW_UID, mediaItem, null, time, time2,
                    time3, seekable, dynamic, leq, j5, j6,
                    i3, j4, num
                )
                // The placeholder flag is applied after set because set takes no placeholder
                // argument.
                window.isPlaceholder = z5
                return window
            }

            else -> {
                // Missing group or type keys default to -1, which fails the checkArgument below;
                // the tracks array must be present, as the !! throws when it is absent.
                val groupIndex = bundle.getInt(SortHelpers.Selection.KEY_GROUP, -1)
                val intArray: IntArray? = bundle.getIntArray(SortHelpers.Selection.KEY_TRACKS)
                val type = bundle.getInt(SortHelpers.Selection.KEY_TYPE, -1)
                Checks.checkArgument(groupIndex >= 0 && type >= 0)
                return SortHelpers.Selection(groupIndex, intArray!!, type)
            }
        }
    }

    /**
     * Logs the outcome of a retried service start, for example "retryStartToolbarService, success:
     * true"; kind is ignored.
     */
    override fun onStarted(z: Boolean) {
        val logger: Logger2 = AppLogs.toolbarLogger
        val sb: StringBuilder = StringBuilder()
        sb.append("retryStartToolbarService, success: ")
        sb.append(z)
        logger.info(sb.toString())
    }

    override fun getInterpolation(f: Float): Float {
        return Transition.d(f)
    }

    /**
     * Scores 1 for any codec whose name starts with "OMX.google" and 0 for every other name; kind
     * is ignored.
     */
    override fun getScore(obj: Any?): Int {
        val codecInfo = obj as CodecInfo
        val pattern: Pattern = CodecUtil.PATTERN
        if (codecInfo.name.startsWith("OMX.google")) {
            return 1
        }
        return 0
    }

    /**
     * Every branch does nothing when flag is false; kind 9 registers report handlers, kind 10
     * starts a background task, and any other kind enables crash handling and the crash shield.
     */
    override fun h(flag: Boolean) {
        when (this.kind) {
            9 -> {
                if (flag && UserSettings.isAutoLogEnabled()) {
                    com.facebook.internal.o_2.c(
                        com.facebook.internal.m_2(SharedCallback(11), com.facebook.internal.l_2.b.CrashReport)
                    )
                    com.facebook.internal.o_2.c(
                        com.facebook.internal.m_2(d(10), com.facebook.internal.l_2.b.ErrorReport)
                    )
                    com.facebook.internal.o_2.c(
                        com.facebook.internal.m_2(
                            androidx.compose.ui.text.input.StatelessCallback(13),
                            com.facebook.internal.l_2.b.AnrReport
                        )
                    )
                }
            }

            10 -> {
                if (flag) {
                    // Nothing is scheduled while SafeInvoker marks Monitor as crashing.
                    if (!SafeInvoker.isCrashing(Monitor::class.java)) {
                        // Exceptions thrown by execute are swallowed by the inner catch; other
                        // Throwables, including any from constructing the task, reach
                        // SafeInvoker.onThrowable.
                        try {
                            val task = BackgroundTask(1)
                            try {
                                SdkCore.getExecutor().execute(task)
                            } catch (e: Exception) {
                            }
                        } catch (th: Throwable) {
                            SafeInvoker.onThrowable(Monitor::class.java, th)
                        }
                    }
                }
                return
            }

            else -> {
                if (flag) {
                    // The lock makes the check and the install of CrashHandler.instance happen
                    // once; a second enable only logs a warning, and pending reports are sent
                    // first under the same lock when auto logging is on.
                    synchronized(CrashHandler.lock) {
                        if (UserSettings.isAutoLogEnabled()) {
                            CrashHandler.Reports.sendPending()
                        }
                        if (CrashHandler.instance != null) {
                            Log.w("k4.a", "Already enabled!")
                        } else {
                            // The previous default handler is captured before being replaced and
                            // is passed to the new CrashHandler.
                            val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
                            CrashHandler.instance = CrashHandler(defaultUncaughtExceptionHandler)
                            Thread.setDefaultUncaughtExceptionHandler(CrashHandler.instance)
                        }
                    }
                    if (com.facebook.internal.l_2.c(com.facebook.internal.l_2.b.CrashShield)) {
                        ShieldManager.enabled = true
                        if (UserSettings.isAutoLogEnabled()) {
                            // Uploading is skipped when f0_2.x() returns true, but ShieldManager
                            // and SafeInvoker are still enabled.
                            if (!com.facebook.internal.f0_2.x()) {
                                val reportDir: File? = ReportFiles.getDirectory()
                                // A null directory and a null listing both become an empty array,
                                // so the loop then runs zero times and no batch is sent.
                                val fileArr: Array<File> = if (reportDir == null) {
                                    arrayOf()
                                } else {
                                    reportDir.listFiles(ReportFilter(0)) ?: arrayOf()
                                }
                                val list = ArrayList<GraphRequest>()
                                var i = 0
                                val length: Int = fileArr.size
                                while (i < length) {
                                    val reportFile: File = fileArr[i]
                                    i++
                                    val report = ShieldReport(reportFile)
                                    // Reports that fail isValid are skipped without being sent.
                                    if (report.isValid()) {
                                        val jsonObject = JSONObject()
                                        // A JSONException drops only this report's request; the
                                        // loop continues with the remaining files.
                                        try {
                                            jsonObject.put("crash_shield", report.toString())
                                            // Builds the graph path from the app id, for example
                                            // an id of 123 gives "123/instruments"; the copied
                                            // one-element array formats the same as passing the id
                                            // directly.
                                            val path = String.format(
                                                "%s/instruments",
                                                *Arrays.copyOf(arrayOf<Any?>(SdkCore.getAppId()), 1)
                                            )
                                            // Each request gets a RequestCallback bound to its own
                                            // report, so a response can be matched to the file it
                                            // came from.
                                            list.add(
                                                GraphRequest.c_2.h(null, path, jsonObject, RequestCallback(report, 1))
                                            )
                                        } catch (e: JSONException) {
                                        }
                                    }
                                }
                                // A batch is built and executed only when at least one report
                                // produced a request.
                                if (!list.isEmpty()) {
                                    val batch = RequestBatch(list)
                                    com.facebook.internal.g0_2.c(batch)
                                    BatchTask(batch).executeOnExecutor(SdkCore.getExecutor())
                                }
                            }
                        }
                        // Set whenever the CrashShield feature is on, independent of whether any
                        // report was uploaded.
                        SafeInvoker.enabled = true
                    }
                    if (com.facebook.internal.l_2.c(com.facebook.internal.l_2.b.ThreadCheck)) {
                        val threadCheck = ThreadCheckHandler.flags
                    }
                }
            }
        }
    }

    /**
     * Logs success or failure of the topic subscription; on failure null is passed as the
     * throwable, so the task's exception is not logged.
     */
    override fun onComplete(task: Task<Any?>) {
        var logger = VersionUpgradeDelegate.logger
        if (task.isSuccessful) {
            logger.info("SubscribeToTopic pro succeeded")
        } else {
            logger.error("SubscribeToTopic pro failed", null)
        }
    }
}
