/*
 * Runs one deferred action chosen by c over four captured values d, e, f and g, casting each to
 * the type its branch needs. Codes 2 and 3 forward a load event with its load info and data to a
 * source listener, code 1 runs a model that predicts an app event for a view, and code 0 and the
 * final branch pass all four values to static helpers. Any code other than 0 to 3, including a
 * negative one, takes the final branch.
 */
package com.applovin.exoplayer2.h

import android.util.Pair

import com.smaato.sdk.core.mvvm.model.soma.SomaAdRequest
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository
import com.smaato.sdk.core.util.fi.Consumer

import events.FeatureBuilder
import events.PathPredictions
import events.ViewEventPredictor

import sdk.SdkConfig

import java.util.Locale

import ml.ModelRunner

import org.json.JSONObject

import player.SourceList

import safety.SafeInvoker

import source.LoadData
import source.LoadInfo
import source.PlaybackSource
import source.SourceEventListener

/**
 * Runnable that performs one of several deferred actions, chosen by [c],
 * on the captured values [d], [e], [f] and [g].
 */
class g0_2(
    @JvmField val d: Any?,
    @JvmField val e: Any?,
    @JvmField val f: Any?,
    @JvmField val g: Any?,
    @JvmField val c: Int
) : Runnable {
    /**
     * Unchecked casts are suppressed because the generic pair and consumer types cannot be
     * verified at run time.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (c) {
            0 -> {
                q_2.a_2.b(d as q_2.a_2?, e as q_2?, f as j_2?, g as m_2?)
            }
            1 -> {
                val viewData = d as JSONObject?
                val buttonText = e as String?
                val predictor = f as ViewEventPredictor
                val pathId = g as String?
                if (!SafeInvoker.isDisabled(ViewEventPredictor::class.java)) {
                    try {
                        try {
                            val appName = com.facebook.internal.f0_2.l(SdkConfig.getApplicationContext())
                            // The application name is lowercased with the default locale and feeds
                            // both the feature extraction and the text input.
                            val normalizedName = (appName as String).lowercase(Locale.getDefault())
                            val features = FeatureBuilder.extractFeatures(normalizedName, viewData)
                            val text = FeatureBuilder.buildText(buttonText, predictor.activityName, normalizedName)
                            // Nothing runs when feature extraction returns null; otherwise the
                            // model gets one feature row and one text.
                            if (features != null) {
                                val predictions = ModelRunner.predict(
                                    ModelRunner.Task.MTML_APP_EVENT_PREDICTION,
                                    arrayOf(features),
                                    arrayOf(text)
                                )
                                if (predictions != null) {
                                    // Only the first prediction is used, matching the single input
                                    // row; it is saved for the path id in every case, but only
                                    // labels other than "other" are processed further.
                                    val predictedEvent = predictions[0]
                                    PathPredictions.save(pathId, predictedEvent)
                                    if (predictedEvent != "other") {
                                        ViewEventPredictor.Tracker.processPrediction(predictedEvent, buttonText, features)
                                    }
                                }
                            }
                        } catch (exception: Exception) {
                            // prediction failures are ignored
                        }
                    } catch (throwable: Throwable) {
                        SafeInvoker.handleThrowable(ViewEventPredictor::class.java, throwable)
                    }
                }
            }
            2 -> {
                val forwarder = d as SourceList.ForwardingListener
                // The pair holds the window index and the period id, which are forwarded with the
                // load info and data.
                val pair = e as Pair<*, *>
                val loadInfo = f as LoadInfo?
                val loadData = g as LoadData?
                forwarder.`this$0`.eventListener.forwardLoadEvent(
                    pair.first as Int?,
                    pair.second as PlaybackSource.PeriodId?,
                    loadInfo,
                    loadData
                )
            }
            3 -> {
                // Code 3 calls the given listener with the dispatcher's own window index and
                // period id rather than values from the payload.
                val dispatcher = d as SourceEventListener.Dispatcher
                val listener = e as SourceEventListener
                val loadInfo = f as LoadInfo?
                val loadData = g as LoadData?
                listener.onLoadEvent(dispatcher.windowIndex, dispatcher.periodId, loadInfo, loadData)
            }
            else -> {
                // Every code outside 0 to 3 hands all four values to this static function.
                SmaatoSdkRepository.j(
                    d as SmaatoSdkRepository?,
                    e as SomaAdRequest?,
                    f as Consumer<Any?>?,
                    g as Consumer<Any?>?
                )
            }
        }
    }
}
