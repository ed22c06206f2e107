/*
 * Runs one deferred action picked by the integer c, casting the two captured values d and e to the
 * types that branch expects and handing them to callbacks, presenters, player periods, schedulers
 * or activity launches. Each instance has its code and payload fixed at construction, so every run
 * call executes exactly one branch. The casts are not checked against the code, so a caller must
 * pair each code with matching payload types or run throws a ClassCastException. Several branches
 * start activities and then post a guide runnable to the main looper 200 ms later.
 */
package com.applovin.exoplayer2.b

import android.app.Activity
import android.app.job.JobParameters
import android.app.job.JobService
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Pair

import androidx.transition.TransitionManager

import com.facebook.GraphRequest
import com.alsato.security.wifisecurity.ui.activity.WifiSecurityMainActivity
import com.alsato.security.wifisecurity.ui.presenter.WifiSecurityMainPresenter
import com.alsato.security.wifisecurity.ui.presenter.WifiSecurityWhiteListPresenter
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity
import com.welvelix.common.ui.activity.MarketUrlRedirectActivity

import app.iap.AdIdProvider
import appstats.RecentAppLaunchFragment
import audio.AudioDecoder
import common.AppHandlers
import download.DownloadNotifierService
import extractor.SeekIndex
import graph.PendingTask
import graph.RequestBatch
import graph.Response
import guide.DelayedGuideRunnable
import app.permission2.HuaweiPermissionHelper
import app.permission2.MiuiPermissionHelper
import app.permission2.SamsungPermissionHelper
import player.SourceList
import renderer.RendererEvents
import model.ScanResult2
import source.PlaybackSource
import source.ProgressivePeriod
import source.ProgressiveSource
import tasks.SortTypeSelectListener
import util.PackageUtils
import contract.MainView
import contract.WhiteListView

/**
 * Runnable that performs one of several deferred actions, chosen by [c],
 * on the captured values [d] and [e].
 */
class f0_2(@JvmField val c: Int, @JvmField val d: Any?, @JvmField val e: Any?) : Runnable {
    /**
     * Unchecked-cast warnings are suppressed because lists and pairs arrive as Any? and are cast
     * to parameterized types whose type arguments cannot be verified at run time.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Any value of c outside 0 to 19 falls to the last branch, which treats d as an
        // AdIdProvider.GaidCallback.
        when (c) {
            0 -> {
                // Code 0 forwards d and e unchanged to a static function; the nullable casts let
                // null payloads pass through.
                g_2.a_2.g(d as g_2.a_2?, e as String?)
            }
            1 -> {
                com.applovin.exoplayer2.m.n_2.a_2.h(
                    d as com.applovin.exoplayer2.m.n_2.a_2?,
                    e as com.applovin.exoplayer2.m.o_2?
                )
            }
            2 -> {
                val task = d as PendingTask
                // e plays no other part in this branch; it is handed to discard and only the task
                // itself is executed.
                androidx.compose.animation.EventMapHelper.discard(e)
                task.execute()
            }
            3 -> {
                // Each request's own response is delivered to its callback in list order before
                // any batch-level callback runs, so batch listeners see every per-request callback
                // already done.
                val callbacks = d as ArrayList<Pair<GraphRequest.b, Response>>
                val requestBatch = e as RequestBatch
                for (pair in callbacks) {
                    val callback = pair.first
                    val response = pair.second
                    callback.b(response)
                }
                for (batchCallback in requestBatch.callbacks) {
                    batchCallback.onComplete(requestBatch)
                }
            }
            4 -> {
                val fragment = d as RecentAppLaunchFragment
                val list = e as List<Nothing>
                // The delayed transition is begun before the list is submitted, so the layout
                // change caused by the new list is animated with the fragment's transition.
                TransitionManager.beginDelayedTransition(fragment.appsRecyclerView, fragment.transition)
                fragment.adapter.submitList(list)
            }
            5 -> {
                val activity = d as WifiSecurityMainActivity
                val result = e as ScanResult2
                // The third argument is true only when result.status is 0; a status of 2, for
                // example, passes false.
                WifiSecurityMainActivity.updateItemState(activity.scanItemView, false, result.status == 0)
            }
            6 -> {
                // Codes 6 and 7 deliver the result only if the presenter has a view attached; with
                // a null view the result is dropped.
                val presenter = d as WifiSecurityMainPresenter
                val result = e as ScanResult2?
                val view = presenter.view as MainView?
                view?.showScanResult(result)
            }
            7 -> {
                val presenter = d as WifiSecurityWhiteListPresenter
                val list = e as List<Nothing>?
                val view = presenter.view as WhiteListView?
                view?.showWhiteList(list)
            }
            8 -> {
                // jobFinished is called with false for the reschedule flag, so the scheduler does
                // not retry this job.
                val service: JobService = d as JobInfoSchedulerService
                val parameters = e as JobParameters?
                service.jobFinished(parameters, false)
            }
            9 -> {
                val forwarder = d as SourceList.ForwardingListener
                // The pair carries the window index first and the period id second; a null element
                // is forwarded as null.
                val pair = e as Pair<*, *>
                forwarder.`this$0`.eventListener.forwardPeriodEvent(
                    pair.first as Int?,
                    pair.second as PlaybackSource.PeriodId?
                )
            }
            10 -> {
                val dispatcher = d as AudioDecoder.Dispatcher
                val exception = e as Exception?
                dispatcher.listener.onError(exception)
            }
            11 -> {
                // Code 11 passes the manager's current download list to the service's notification
                // update.
                val helper = d as DownloadNotifierService.ManagerHelper
                (e as DownloadNotifierService).notifyDownloads(helper.manager.currentDownloads)
            }
            12 -> {
                val period = d as ProgressivePeriod
                val seekIndex = e as SeekIndex
                // With metadata headers present, the given index is replaced by an unseekable one
                // built with the same constant the live check below tests for; otherwise it is
                // stored as given.
                period.seekIndex =
                    if (period.metadataHeaders == null) seekIndex else SeekIndex.Unseekable(-9223372036854775807L)
                // The duration is read from the incoming seek index even when the stored index was
                // replaced.
                period.durationUs = seekIndex.getDurationUs()
                var live = false
                // A period counts as live only when its length is unknown and the duration equals
                // that constant; a known length gives false whatever the duration.
                if (!period.lengthKnown && seekIndex.getDurationUs() == -9223372036854775807L) {
                    live = true
                }
                period.isLive = live
                period.dataType = if (live) 7 else 1
                // The listener is told duration and liveness from the fields just set, so those
                // assignments must come first; seekability comes from the incoming index, not the
                // stored one.
                val durationUs = period.durationUs
                val seekable = seekIndex.isSeekable()
                val isLive = period.isLive
                (period.listener as ProgressiveSource).onSourceInfoRefreshed(durationUs, seekable, isLive)
                // Preparation finishes at most once; an already prepared period only receives the
                // refreshed info.
                if (!period.prepared) {
                    period.maybeFinishPrepare()
                }
            }
            13 -> {
                androidx.compose.animation.EventMapHelper.discard(d)
                // this action always fails
                throw NullPointerException()
            }
            14 -> {
                val dispatcher = d as RendererEvents.Dispatcher
                val name = e as String?
                dispatcher.listener.onDecoderEvent(name)
            }
            15 -> {
                val task = d as Runnable
                // The completer is set to null when the task returns normally and to the caught
                // Exception otherwise; an Error thrown by the task escapes run.
                val completer = e as SortTypeSelectListener.Completer
                try {
                    task.run()
                    (completer as SortTypeSelectListener.FutureCompleter).`this$0`.set(null)
                } catch (exception: Exception) {
                    (completer as SortTypeSelectListener.FutureCompleter).`this$0`.setException(exception)
                }
            }
            16 -> {
                val helper = d as HuaweiPermissionHelper
                val activity = e as Activity?
                helper.openProtectedAppsSettings(activity)
                // The settings screen is opened first and the guide is shown after it.
                CommonGuideDialogActivity.showGuide(21, activity)
            }
            17 -> {
                // Code 17 reads only e; d is ignored.
                val activity = e as Activity
                try {
                    activity.startActivity(Intent("miui.intent.action.OP_AUTO_START"))
                    // The guide is posted only if startActivity did not throw, so a missing
                    // settings screen leaves just a log entry and no guide.
                    Handler(Looper.getMainLooper()).postDelayed(DelayedGuideRunnable(activity, 21, 1), 200L)
                } catch (exception: ActivityNotFoundException) {
                    MiuiPermissionHelper.logger.error(null, exception)
                }
            }
            18 -> {
                // The first settings package is tried, then the second, and an error is logged
                // when neither is installed.
                val activity = e as Activity
                val logger = SamsungPermissionHelper.logger
                try {
                    if (PackageUtils.isAppInstalled(AppHandlers.application, "com.samsung.android.lool")) {
                        val intent = Intent("com.samsung.android.sm.ACTION_BATTERY")
                        intent.setClassName(
                            "com.samsung.android.lool",
                            "com.samsung.android.sm.ui.battery.BatteryActivity"
                        )
                        activity.startActivity(intent)
                    } else if (PackageUtils.isAppInstalled(AppHandlers.application, "com.samsung.android.sm")) {
                        val intent = Intent("com.samsung.android.sm.ACTION_APPLOCKING_VIEW")
                        intent.setClassName(
                            "com.samsung.android.sm",
                            "com.samsung.android.sm.ui.battery.BatteryActivity"
                        )
                        activity.startActivity(intent)
                    } else {
                        logger.error("Unknown Samsung,can not know how to open BatteryManager", null)
                    }
                } catch (exception: Exception) {
                    logger.error("SamsungPermissionUtil open BatteryManager failed", exception)
                }
                // Unlike code 17, the guide is posted after the try in every case, even when no
                // screen was opened.
                Handler(Looper.getMainLooper()).postDelayed(DelayedGuideRunnable(activity, 17, 1), 200L)
            }
            19 -> {
                val callback = d as MarketUrlRedirectActivity.RedirectCallback
                val url = e as String?
                val activity = callback.`this$0`
                val intent = Intent("android.intent.action.VIEW", Uri.parse(url))
                intent.addFlags(268435456)
                try {
                    activity.startActivity(intent)
                } catch (exception: ActivityNotFoundException) {
                    // A missing handler for the url is only logged.
                    MarketUrlRedirectActivity.logger.error("Exception when open url", exception)
                }
                // The redirect activity finishes whether or not the url opened.
                activity.finish()
            }
            else -> {
                val callback = d as AdIdProvider.GaidCallback
                callback.onFetchFailure(e as String?)
            }
        }
    }
}
