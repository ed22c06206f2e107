/*
 * Packs many unrelated single-method callback and factory interfaces into one class, with the
 * constructor's mode integer choosing the behaviour where several uses share one method. An
 * instance keeps its mode for life, so the mode must match the interface or argument type it is
 * handed to, while methods that never read mode act the same for every instance. The two Bundle
 * creators rebuild media entries and ratings from keyed entries and fall back to default constants
 * when keys are missing. The other methods forward to static helpers, test events, cursors and
 * frame ids, or log the outcome of service starts and tasks.
 */
package androidx.constraintlayout.core.state

import analytics.PlaybackAnalyticsListener

import android.app.usage.UsageEvents
import android.database.Cursor
import android.net.Uri
import android.os.Bundle

import androidx.core.util.Predicate

import model.AppUsageRecord

import checks.EnvironmentCheck

import cloudbridge.SettingsCallback

import com.applovin.exoplayer2.ab_2
import com.applovin.exoplayer2.an_2
import com.applovin.exoplayer2.e.b0_2
import com.applovin.exoplayer2.e.l_2
import com.applovin.exoplayer2.j.i_2
import com.applovin.exoplayer2.l.h_2
import com.facebook.GraphRequest
import com.alsato.security.applock.config.ConfigChangeController
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.datatransport.TransportRegistrar

import common.AppContext

import components.Container
import components.Factory

import mediautil.Dispatcher

import extractor.ExtractorSource
import extractor.MediaExtractor

import java.util.concurrent.ScheduledExecutorService

import player.Bundleable as BundleConvertible
import media.MediaDetails
import player.MediaEntry
import media.PercentRating
import media.Playback
import media.RatingBase
import media.StarsRating

import mediautil.Checks
import mediautil.Flags
import mediautil.FrameFilter
import mediautil.ListenerList

import org.json.JSONException

import persistence.EventStore

import push.TopicSubscriber

import device.CollectionUtils2

import sdk.LogCategory
import sdk.RequestMethod
import sdk.SdkConfig

import service.ServiceStarter

import stream.StreamExtractor

import toolbar.ToolbarController

/**
 * mode is read in every when-dispatch, and any value no branch names falls to the else branch, so
 * an unknown mode quietly takes the default behaviour.
 */
class DispatchingCallback(val mode : Int) : Interpolator, com.applovin.exoplayer2.g_2.a_2, h_2, l_2,
    com.facebook.internal.l_2.a_2, OnCompleteListener<Any?>, ServiceStarter.Callback, EnvironmentCheck.Condition,
    Predicate<Any?>, EventStore.Function, CollectionUtils2.BinaryOperation<Any?, Any?, Any?>, ListenerList.Event, BundleConvertible.Creator,
    ListenerList.IterationFinishedEvent, FrameFilter, ExtractorSource, Dispatcher.Action, Factory {

    /**
     * Modes 3, 4 and 8 each pick their own static reader and any other mode uses i_2.b; the bundle
     * is passed on as given, null included.
     */
    override fun fromBundle_2(bundle: Bundle?): com.applovin.exoplayer2.g_2 {
        return when (mode) {
            3 -> ab_2.c_2.b(bundle)
            4 -> an_2.e_2.b(bundle)
            8 -> com.applovin.exoplayer2.h.a.a_2.a_3.b(bundle)
            else -> i_2.b(bundle)
        }
    }

    /**
     * Mode 22 builds a media entry, mode 23 a percent rating and every other mode a star rating;
     * each branch asserts a non-null bundle, so a null bundle throws.
     */
    override fun fromBundle(bundle: Bundle?): BundleConvertible {
        return when (mode) {
            22 -> {
                // A missing media id becomes the empty default rather than null.
                val mediaId: String = bundle!!.getString(MediaEntry.KEY_MEDIA_ID, "")
                val liveBundle = bundle.getBundle(MediaEntry.KEY_LIVE_SETTINGS)
                // Each nested sub-bundle is optional: when it is absent the matching UNSET or
                // EMPTY constant is used, otherwise that type's own CREATOR parses it.
                val liveSettings = if (liveBundle == null) MediaEntry.LiveSettings.UNSET
                else MediaEntry.LiveSettings.CREATOR.fromBundle(liveBundle) as MediaEntry.LiveSettings?
                val detailsBundle = bundle.getBundle(MediaEntry.KEY_DETAILS)
                val details = if (detailsBundle == null) MediaDetails.EMPTY
                else MediaDetails.CREATOR.fromBundle(detailsBundle) as MediaDetails?
                val clippingBundle = bundle.getBundle(MediaEntry.KEY_CLIPPING)
                val clipProperties = if (clippingBundle == null) MediaEntry.ClipProperties.UNSET
                else MediaEntry.Clipping.CREATOR.fromBundle(clippingBundle) as MediaEntry.ClipProperties?
                val requestBundle = bundle.getBundle(MediaEntry.KEY_REQUEST_INFO)
                val requestInfo = if (requestBundle == null) MediaEntry.RequestInfo.EMPTY
                else MediaEntry.RequestInfo.CREATOR.fromBundle(requestBundle) as MediaEntry.RequestInfo?
                MediaEntry(mediaId, clipProperties, null, liveSettings, details, requestInfo)
            }
            23 -> {
                // The stored type must be 1 for this branch; a missing key reads as -1 and fails
                // checkArgument.
                val trackSelectionType = bundle!!.getInt(RatingBase.KEY_RATING_TYPE, -1)
                Checks.checkArgument(trackSelectionType == 1)
                val value = bundle.getFloat(
                    PercentRating.KEY_PERCENT, -1f)
                // -1 is the unset sentinel, so a bundle with no percent key, or one that stored
                // exactly -1, gives an unrated PercentRating.
                if (value == -1f) PercentRating() else PercentRating(
                    value)
            }
            else -> {
                val trackSelectionType =
                    bundle!!.getInt(RatingBase.KEY_RATING_TYPE, -1)
                // Star ratings must carry type 2, and the maximum star count defaults to 5 when
                // absent.
                Checks.checkArgument(trackSelectionType == 2)
                val selectionOverrideKindToForce =
                    bundle.getInt(StarsRating.KEY_MAX_STARS, 5)
                val value = bundle.getFloat(
                    StarsRating.KEY_STAR_RATING, -1f)
                // Example: max stars 5 with no rating key gives StarsRating(5), unrated; adding a
                // rating of 3.5 gives StarsRating(5, 3.5).
                if (value == -1f) StarsRating(
                    selectionOverrideKindToForce) else StarsRating(
                    selectionOverrideKindToForce, value)
            }
        }
    }

    /**
     * Ignores mode; the cast throws ClassCastException if the element is not a Playback.Listener.
     */
    override fun invoke(t: Any?) {
        (t as Playback.Listener).onSeekProcessed()
    }

    override fun test(t: Any?): Boolean {
        // Event type 2 is a move to the background.
        return (t as UsageEvents.Event).eventType == 2
    }

    /**
     * Reads the global AppContext.context at call time and passes it to EnvironmentCheck.
     */
    override fun isMet(): Boolean {
        return EnvironmentCheck.isSatisfied(AppContext.context)
    }

    /**
     * Advances the cursor and returns, boxed, whether a row was reached; false marks the end of
     * the rows.
     */
    override fun apply(t: Any?): Any? {
        return (t as Cursor).moveToNext()
    }

    /**
     * Works as a fold step that keeps the larger of the running value and the record's usage time,
     * e.g. a running 1200 and a record with 900 gives 1200.
     */
    override fun apply(t: Any?, u: Any?): Any? {
        val value = t as Long
        val record = u as AppUsageRecord
        return Math.max(value, record.usageTime)
    }

    /**
     * Mode 5 casts to one a_2 type and every other mode to a different one, so a mismatched mode
     * and argument throws ClassCastException.
     */
    override fun accept(t: Any?) {
        when (mode) {
            5 -> (t as com.applovin.exoplayer2.d.g_2.a_2).a()
            else -> (t as com.google.android.exoplayer2.drm.e_2.a_2).a()
        }
    }

    /**
     * Mode 14 logs only a failed start, while other modes log the result either way.
     */
    override fun onStarted(t: Boolean) {
        when (mode) {
            14 -> {
                if (!t) {
                    ConfigChangeController.log.error("Failed to start AppLockMonitorService", null)
                }
            }
            else -> {
                ToolbarController.log.info("start toolbar service when enable, success: $t")
            }
        }
    }

    /**
     * Passes the fraction to Transition.g unchanged.
     */
    override fun getInterpolation(t: Float): Float {
        return Transition.g(t)
    }

    /**
     * Nothing happens when t is false: mode 10 then sets SdkConfig.featureEnabled, and other modes
     * build a GET request for the application's cloudbridge settings.
     */
    override fun h(t: Boolean) {
        when (mode) {
            10 -> {
                if (t) {
                    SdkConfig.featureEnabled = true
                }
            }
            else -> {
                if (t) {
                    val settingType = LogCategory.APP_EVENTS
                    try {
                        // SettingsCallback(0) is handed to the request, whose path is the
                        // application id followed by the settings suffix.
                        val settingRequest = SettingsCallback(0)
                        val usageReportRequest = GraphRequest(
                            null,
                            SdkConfig.getApplicationId() + "/cloudbridge_settings",
                            null,
                            RequestMethod.GET,
                            settingRequest
                        )
                        SdkConfig.isLoggingEnabled(settingType)
                        // A JSONException thrown while building the request or calling d() is
                        // caught below, so it does not leave h.
                        usageReportRequest.d()
                    } catch (ex: JSONException) {
                        ex.stackTraceToString()
                        SdkConfig.isLoggingEnabled(settingType)
                    }
                }
            }
        }
    }

    /**
     * Mode 0 casts the value from ExecutorsRegistrar.b.get() to ScheduledExecutorService; other
     * modes pass the container to TransportRegistrar.a.
     */
    override fun create(t: Container): Any? {
        return when (mode) {
            0 -> ExecutorsRegistrar.b.get() as ScheduledExecutorService
            else -> TransportRegistrar.a(t)
        }
    }

    /**
     * Passes this instance along with the location and headers to b0_2.a.
     */
    override fun a(location: Uri?, headers: MutableMap<Any?, Any?>?): Array<com.applovin.exoplayer2.e.h_2> {
        return when (mode) {
            6 -> b0_2.a(this, location, headers)
            else -> b0_2.a(this, location, headers)
        }
    }

    /**
     * Mode 6 and the other modes take their extractor arrays from two different static factories.
     */
    override fun createExtractors(): Array<com.applovin.exoplayer2.e.h_2> {
        return when (mode) {
            6 -> com.applovin.exoplayer2.e.c.b.e()
            else -> com.applovin.exoplayer2.e.i.a_2.b()
        }
    }

    override fun onIterationFinished(t: Any?, u: Flags?) {
        // Only the listener type is checked.
        t as PlaybackAnalyticsListener?
    }

    /**
     * Location and headers are ignored, so the result matches the no-argument overload.
     */
    override fun buildExtractors(location: Uri?, headers: MutableMap<Any?, Any?>?): Array<MediaExtractor> {
        return buildExtractors()
    }

    /**
     * Each call returns a new one-element array holding a new StreamExtractor.
     */
    override fun buildExtractors(): Array<MediaExtractor> {
        return arrayOf(StreamExtractor())
    }

    // Accepts the COMM and MLLT frame ids, or any id starting with COM or MLL in major version 2.
    override fun evaluate(
        period: Int,
        windowUuidByte0: Int,
        windowUuidByte1: Int,
        windowUuidByte2: Int,
        windowUuidByte3: Int
    ): Boolean {
        // When period is 2 only the first three bytes must match; for any other period all four
        // must match one of the two ids.
        return windowUuidByte0 == 0x43 && windowUuidByte1 == 0x4F && windowUuidByte2 == 0x4D && (windowUuidByte3 == 0x4D || period == 0x2) ||
                windowUuidByte0 == 0x4D && windowUuidByte1 == 0x4C && windowUuidByte2 == 0x4C && (windowUuidByte3 == 0x54 || period == 0x2)
    }

    /**
     * Only isSuccessful is read, to choose between the info and error log lines.
     */
    override fun onComplete(task: Task<Any?>) {
        if (task.isSuccessful) {
            TopicSubscriber.log.info("UnSubscribeToTopic pro succeeded")
        } else {
            TopicSubscriber.log.error("UnSubscribeToTopic pro failed", null)
        }
    }


}
