/*
 * Bundles unrelated callback, factory and parser interfaces into one class, with the mode given at
 * construction picking the branch where one method serves several uses. The Bundle creators
 * rebuild a track format, falling back field by field to a default format, or a list of track
 * groups. When h receives true it runs one of three start-up tasks chosen by mode, and onComplete
 * either logs a topic result or drives the remote config helper's ready and refresh notifications
 * through that helper's shared static state. The other methods forward their argument to static
 * helpers or log a start result.
 */
package androidx.constraintlayout.core.state

import android.net.UrlQuerySanitizer
import android.os.Bundle
import android.os.Parcelable
import android.util.JsonReader

import analytics.PlaybackAnalyticsListener

import com.applovin.exoplayer2.am_2
import com.applovin.exoplayer2.l.h_2
import com.applovin.exoplayer2.x_2
import com.facebook.appevents.n_2
import com.facebook.internal.l_2
import com.facebook.internal.q_2
import com.alsato.security.application.MainApplication
import com.google.android.exoplayer2.drm.DrmInitData
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.common.collect.g0_2
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.perf.FirebasePerfRegistrar
import com.smaato.sdk.core.ub.AdMarkup
import com.smaato.sdk.core.ub.UbCommonInterface
import com.smaato.sdk.core.util.TextUtils
import com.smaato.sdk.core.util.fi.Function
import com.smaato.sdk.core.util.fi.Predicate

import components.Container
import components.Factory
import components.RegistrarProcessor

import crashshield.CrashShield

import deactivation.DeactivationManager

import errorreport.ErrorReport
import errorreport.UploadCallback

import instrument.InstrumentFiles
import instrument.ReportFileFilter

import java.io.File
import java.util.ArrayList
import java.util.concurrent.ScheduledExecutorService

import json.JsonTransform

import media.BundleConvertible
import media.Playback
import player.TrackFormat
import media.TrackGroups

import mediautil.BundleLists
import mediautil.ListenerList

import org.json.JSONArray

import push.TopicSubscriber

import remoteconfig.RemoteConfigHelper
import remoteconfig.RemoteConfigListener

import sdk.UserSettings

import service.ServiceStarter

import video.ColorDescription

/**
 * Apart from the static state some methods touch, each override reads only mode and its arguments,
 * and any unmatched mode takes the else branch.
 */
class SwitchingCallback(val mode : Int) : Interpolator, com.applovin.exoplayer2.g_2.a_2, h_2, l_2.a_2,
    ServiceStarter.Callback, OnCompleteListener<Any?>, BundleConvertible.Creator,
    com.google.android.exoplayer2.drm.f_2.b, RegistrarProcessor, JsonTransform.ObjectParser, Predicate<Any?>,
    Function<Any?, Any?>, Factory, ListenerList.Event {

    // The positions and the event time are accepted but not kept; only the mode is stored.
    constructor(
        mode: Int,
        oldPosition: Playback.Position,
        newPosition: Playback.Position,
        eventTime: PlaybackAnalyticsListener.EventTime
    ) : this(mode)

    /**
     * Modes 2, 3, 5 and 6 each pick their own static reader, and any other mode falls to x_2.c.
     */
    override fun fromBundle_2(bundle: Bundle?): com.applovin.exoplayer2.g_2 {
        return when (mode) {
            2 -> am_2.b(bundle)
            3 -> com.applovin.exoplayer2.b.d.b(bundle)
            5 -> com.applovin.exoplayer2.j.c_2.c_3.d(bundle)
            6 -> com.applovin.exoplayer2.o_2.b(bundle)
            else -> x_2.c(bundle)
        }
    }

    /**
     * Mode 13 decodes a TrackFormat and every other mode a TrackGroups; both assert a non-null
     * bundle.
     */
    override fun fromBundle(bundle: Bundle?): BundleConvertible {
        return when (mode) {
            13 -> {
                val builder = TrackFormat.Builder()
                if (bundle != null) {
                    // Setting the class loader first lets the Parcelable reads below unparcel with
                    // the loader that loaded BundleLists.
                    bundle.classLoader = BundleLists::class.java.classLoader
                }
                // Each scalar field falls back to the matching field of TrackFormat.DEFAULT when
                // its key is missing, so a bundle holding only an id still yields a full format.
                val defaults = TrackFormat.DEFAULT
                // String reads use the elvis fallback because getString returns null for a missing
                // key.
                builder.id = bundle!!.getString(TrackFormat.KEY_ID) ?: defaults.id
                builder.label = bundle.getString(TrackFormat.KEY_LABEL) ?: defaults.label
                builder.language = bundle.getString(TrackFormat.KEY_LANGUAGE) ?: defaults.language
                builder.selectionFlags = bundle.getInt(TrackFormat.KEY_SELECTION_FLAGS, defaults.selectionFlags)
                builder.roleFlags = bundle.getInt(TrackFormat.KEY_ROLE_FLAGS, defaults.roleFlags)
                builder.averageBitrate = bundle.getInt(TrackFormat.KEY_AVERAGE_BITRATE, defaults.averageBitrate)
                builder.peakBitrate = bundle.getInt(TrackFormat.KEY_PEAK_BITRATE, defaults.peakBitrate)
                builder.codecs = bundle.getString(TrackFormat.KEY_CODECS) ?: defaults.codecs
                builder.metadata = bundle.getParcelable<Metadata>(TrackFormat.KEY_METADATA) ?: defaults.metadata
                builder.containerMimeType =
                    bundle.getString(TrackFormat.KEY_CONTAINER_MIME_TYPE) ?: defaults.containerMimeType
                builder.sampleMimeType = bundle.getString(TrackFormat.KEY_SAMPLE_MIME_TYPE) ?: defaults.sampleMimeType
                builder.maxInputSize = bundle.getInt(TrackFormat.KEY_MAX_INPUT_SIZE, defaults.maxInputSize)
                // Initialization data entries are stored under consecutive indexed keys.
                val initializationData = ArrayList<ByteArray>()
                var i = 0
                while (true) {
                    // The loop stops at the first missing index, so entries at 0, 1 and 3 yield
                    // only two items, and no entry at 0 yields an empty list.
                    val data = bundle.getByteArray(TrackFormat.initializationDataKey(i)) ?: break
                    initializationData.add(data)
                    i++
                }
                builder.initializationData = initializationData
                // DRM init data, and projection data further down, get no default: a missing key
                // leaves them null.
                builder.drmInitData = bundle.getParcelable<DrmInitData>(TrackFormat.KEY_DRM_INIT_DATA)
                builder.subsampleOffsetUs =
                    bundle.getLong(TrackFormat.KEY_SUBSAMPLE_OFFSET_US, defaults.subsampleOffsetUs)
                builder.width = bundle.getInt(TrackFormat.KEY_WIDTH, defaults.width)
                builder.height = bundle.getInt(TrackFormat.KEY_HEIGHT, defaults.height)
                builder.frameRate = bundle.getFloat(TrackFormat.KEY_FRAME_RATE, defaults.frameRate)
                builder.rotationDegrees = bundle.getInt(TrackFormat.KEY_ROTATION_DEGREES, defaults.rotationDegrees)
                builder.pixelWidthHeightRatio =
                    bundle.getFloat(TrackFormat.KEY_PIXEL_WIDTH_HEIGHT_RATIO, defaults.pixelWidthHeightRatio)
                builder.projectionData = bundle.getByteArray(TrackFormat.KEY_PROJECTION_DATA)
                builder.stereoMode = bundle.getInt(TrackFormat.KEY_STEREO_MODE, defaults.stereoMode)
                // Color info is parsed only when its sub-bundle exists; otherwise
                // builder.colorInfo is not assigned.
                val colorBundle = bundle.getBundle(TrackFormat.KEY_COLOR_INFO)
                if (colorBundle != null) {
                    builder.colorInfo = ColorDescription.CREATOR.fromBundle(colorBundle) as ColorDescription?
                }
                builder.channelCount = bundle.getInt(TrackFormat.KEY_CHANNEL_COUNT, defaults.channelCount)
                builder.sampleRate = bundle.getInt(TrackFormat.KEY_SAMPLE_RATE, defaults.sampleRate)
                builder.pcmEncoding = bundle.getInt(TrackFormat.KEY_PCM_ENCODING, defaults.pcmEncoding)
                builder.encoderDelay = bundle.getInt(TrackFormat.KEY_ENCODER_DELAY, defaults.encoderDelay)
                builder.encoderPadding = bundle.getInt(TrackFormat.KEY_ENCODER_PADDING, defaults.encoderPadding)
                builder.accessibilityChannel =
                    bundle.getInt(TrackFormat.KEY_ACCESSIBILITY_CHANNEL, defaults.accessibilityChannel)
                builder.tileCountHorizontal =
                    bundle.getInt(TrackFormat.KEY_TILE_COUNT_HORIZONTAL, defaults.tileCountHorizontal)
                builder.tileCountVertical =
                    bundle.getInt(TrackFormat.KEY_TILE_COUNT_VERTICAL, defaults.tileCountVertical)
                builder.cryptoType = bundle.getInt(TrackFormat.KEY_CRYPTO_TYPE, defaults.cryptoType)
                // The builder filled above is passed straight to the TrackFormat constructor.
                TrackFormat(builder)
            }
            else -> {
                // A missing group list becomes g0_2.g; otherwise each stored Parcelable is
                // converted with TrackGroups.Group.CREATOR.
                val groups = bundle!!.getParcelableArrayList<Parcelable>(TrackGroups.KEY_GROUPS)
                val groupList =
                    if (groups == null) g0_2.g else BundleLists.fromBundleList(TrackGroups.Group.CREATOR, groups)
                TrackGroups(groupList)
            }
        }
    }

    /**
     * The no-argument discontinuity callback runs first, then the overload that takes an int,
     * which receives mode.
     */
    override fun invoke(t: Any?) {
        val listener = t as PlaybackAnalyticsListener
        listener.onPositionDiscontinuity()
        listener.onPositionDiscontinuity(mode)
    }

    /**
     * Returns the registrar's component list as it is.
     */
    override fun process(t: ComponentRegistrar): List<*> {
        return t.components
    }

    override fun accept(t: Any?) {
        (t as com.applovin.exoplayer2.d.g_2.a_2).b()
    }

    /**
     * Logs the result whether the start succeeded or not.
     */
    override fun onStarted(t: Boolean) {
        MainApplication.log.info("start main service, success: $t")
    }

    /**
     * Passes the fraction to Transition.a unchanged.
     */
    override fun getInterpolation(t: Float): Float {
        return Transition.a(t)
    }

    /**
     * Casts to a nullable AdMarkup, so a null argument is passed on as null.
     */
    override fun test(t: Any?): Boolean {
        return UbCommonInterface.c(t as AdMarkup?)
    }

    /**
     * Every branch does nothing when t is false.
     */
    override fun h(t: Boolean) {
        when (mode) {
            8 -> {
                if (t) {
                    // The work is skipped while CrashShield reports the class as crashing, and any
                    // throwable goes to CrashShield instead of propagating.
                    if (!CrashShield.isCrashing(com.facebook.appevents.o_2::class.java)) {
                        try {
                            val event = n_2()
                            // The new event is added to q_2.f before q_2.c() is called.
                            q_2.f.add(event)
                            q_2.c()
                        } catch (throwable: Throwable) {
                            CrashShield.handleThrowable(com.facebook.appevents.o_2::class.java, throwable)
                        }
                    }
                }
            }
            9 -> {
                if (t) {
                    if (!CrashShield.isCrashing(DeactivationManager::class.java)) {
                        try {
                            // The enabled flag is set before initialize() runs.
                            DeactivationManager.enabled = true
                            DeactivationManager.INSTANCE.initialize()
                        } catch (throwable: Throwable) {
                            CrashShield.handleThrowable(DeactivationManager::class.java, throwable)
                        }
                    }
                }
            }
            else ->{
                if (t) {
                    // Reports are gathered only when auto logging is on and f0_2.x() returns
                    // false.
                    if (UserSettings.isAutoLogEnabled() && !com.facebook.internal.f0_2.x()) {
                        val v = InstrumentFiles.getReportDir()
                        // A null report directory gives an empty array, so nothing is sent and the
                        // loop below does not run.
                        val fileArray: Array<File> = if (v == null) arrayOf() else v.listFiles(ReportFileFilter(1))
                        val validReports = ArrayList<ErrorReport>()
                        for (file in fileArray) {
                            val report = ErrorReport(file)
                            // Files whose parsed report lacks a message or a timestamp are
                            // dropped.
                            if (report.errorMessage != null && report.timestamp != null)
                                validReports.add(report)
                        }
                        // Sorting comes before the cap below, so the comparator's order decides
                        // which reports are kept when more than 1000 exist.
                        validReports.sortWith(androidx.compose.ui.text.android.MobileTrafficComparator(1))
                        // At most 1000 reports are sent.
                        val errorReportsJson = JSONArray()
                        var i = 0
                        // Example: 1500 valid reports put indices 0 to 999 into the array and
                        // leave the last 500 out.
                        while (i < validReports.size && i < 1000) {
                            errorReportsJson.put(validReports[i])
                            i++
                        }
                        // The upload callback receives the whole validReports list, not only the
                        // entries placed in the array.
                        InstrumentFiles.sendReports("error_reports", errorReportsJson, UploadCallback(validReports))
                    }
                }
            }
        }

    }

    override fun release() {
    }

    /**
     * Mode 0 casts the value from ExecutorsRegistrar.c.get() to ScheduledExecutorService; other
     * modes pass the container to FirebasePerfRegistrar.a.
     */
    override fun create(t: Container): Any? {
        return when (mode) {
            0 -> ExecutorsRegistrar.c.get() as ScheduledExecutorService
            else -> FirebasePerfRegistrar.a(t)
        }
    }

    /**
     * Passes the reader, which may be null, to JsonTransform.parseObject.
     */
    override fun parse(t: JsonReader?): Any? {
        return JsonTransform.parseObject(t)
    }

    /**
     * Casts to a nullable pair and forwards it to TextUtils.a.
     */
    override fun apply(t: Any?): Any? {
        return TextUtils.a(t as UrlQuerySanitizer.ParameterValuePair?)
    }

    /**
     * Mode 12 only logs the topic result; other modes drive the remote config ready and refresh
     * notifications.
     */
    override fun onComplete(task: Task<Any?>) {
        when (mode) {
            12 -> {
                if (task.isSuccessful) {
                    TopicSubscriber.log.info("UnSubscribeToTopic free succeeded")
                } else {
                    TopicSubscriber.log.error("UnSubscribeToTopic free failed", null)
                }
            }
            else -> {
                val log = RemoteConfigHelper.log
                log.info("Fetch and activate complete. Result: " + task.isSuccessful)
                // The first completion, successful or not, fires onReady and sets readyNotified,
                // so later completions go to the refresh branch.
                if (!RemoteConfigHelper.readyNotified) {
                    // Trigger onReady if it hasn't been called.
                    log.info("OnReady callback hasn't called. Call onReady callback")
                    val callback = RemoteConfigHelper.callback
                    if (callback != null) {
                        (callback as RemoteConfigListener).onReady()
                    }
                    RemoteConfigHelper.readyNotified = true
                } else if (task.isSuccessful) {
                    // Locking on the helper class makes the version read, compare and update one
                    // step for any code that takes the same lock.
                    synchronized(RemoteConfigHelper::class.java) {
                        log.info("==> onFrcRefreshed")
                        val newVersionId = RemoteConfigHelper.getLong("com_VersionId")
                        // A stored version of zero or less counts as unset: stored 0 with new 7
                        // refreshes, stored 7 with new 7 does nothing, stored 7 with new 8
                        // refreshes.
                        if (RemoteConfigHelper.versionId <= 0L || RemoteConfigHelper.versionId != newVersionId) {
                            RemoteConfigHelper.versionId = newVersionId
                            val callback = RemoteConfigHelper.callback
                            if (callback != null) {
                                (callback as RemoteConfigListener).onRefreshed()
                            }
                        }
                    }
                }
            }
        }
    }

}
