/*
 * Runs one of many small deferred actions, each chosen by kind, against the two untyped values
 * given to the constructor. Callers choose the action by passing a kind and the two arguments it
 * needs; run() casts those arguments, performs that one action and returns. The runnable keeps no
 * state of its own beyond its three constructor values, so any state an action reads or changes
 * lives in the objects passed in. Several actions only forward both values to static helpers on
 * other types, while others update views, query a database or advance player state.
 */
package androidx.core.location

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.util.Consumer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager

import com.applovin.exoplayer2.c.e_2
import com.applovin.exoplayer2.d.g_2
import com.applovin.exoplayer2.m.n_2
import com.chartboost.sdk.ads.Banner
import com.chartboost.sdk.ads.Rewarded
import com.chartboost.sdk.callbacks.BannerCallback
import com.chartboost.sdk.callbacks.RewardedCallback
import com.chartboost.sdk.impl.g1_2
import com.chartboost.sdk.impl.m8_2
import com.alsato.security.antivirus.R
import com.alsato.security.devicestatus.ui.activity.DeviceStatusActivity
import com.alsato.security.networktraffic.ui.activity.NetworkTrafficMainActivity
import com.alsato.security.securebrowser.ui.activity.WebBrowserActivity
import com.alsato.security.wifisecurity.ui.activity.RiskItemsAdapter
import com.alsato.security.wifisecurity.ui.activity.WifiSecurityMainActivity
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.perf.util.Timer
import com.inmobi.media.cu
import com.smaato.sdk.core.linkhandler.IntentLauncher
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository
import com.smaato.sdk.core.util.Intents
import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity
import com.welvelix.license.ui.presenter.LicenseUpgradePresenter

import java.util.Arrays
import java.util.Locale

import app.utils.AppUtils
import retry.RetryPolicy
import billing.PurchaseHistoryManager
import safety.SafeInvoker
import device.BatteryHelper
import apkinfo.UpdatedApkInfo
import app.deeplink.ReminderManager
import format.FileSizeFormatter
import utils.SystemUiUtils
import appstats.ScanStatsFragment
import screenshot.cleanup.ScreenshotCleaner
import screenshot.cleanup.ScreenshotResultHandler
import app.screenshot.ScreenshotRecycleCursor
import model.ScanResult2
import player.PlayerState
import player.PlaybackController
import player.PlaylistTimeline
import media.Assertions
import renderer.RendererEvents
import timing.TimerRegistry
import app.permission2.MiuiPermissionHelper
import app.permission2.DefaultPermissionHelper
import guide.DelayedGuideRunnable
import app.iap.BillingManager
import upgrade.LicenseUpgradeView
import net.pubnative.lite.sdk.analytics.ReportingController
import net.pubnative.lite.sdk.analytics.tracker.ReportingTracker

/**
 * Runnable whose action is picked by kind. first and second are cast to whatever that case expects, so a
 * mismatched pair throws ClassCastException when run() executes, not when the object is built. Any
 * kind not listed falls to the last branch.
 */
public class DeferredCallRunnable(
    // Selects which deferred call run() performs.
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Runnable {

    /**
     * The arguments are stored swapped: the callback goes into first and the cleaner into second. Case 11
     * reads them in that order.
     */
    constructor(cleaner: ScreenshotCleaner, callback: ScreenshotResultHandler) : this(11, callback, cleaner)

    /**
     * Each branch reads first and second only through its own casts. Nullable casts let a null
     * argument pass through to the callee. Non-null casts throw on null or on a wrong type, and
     * they throw only when run() executes.
     */
    override fun run() {
        when (kind) {
            // The location may be null, and the consumer receives it unchanged.
            0 -> {
                (first as Consumer<Location>).accept(second as Location?)
            }
            1 -> {
                val self = first as RetryPolicy
                val listener = second as RetryPolicy.Callback
                // The current retriedTimes is logged before the callback fires; this branch does
                // not change the count itself.
                RetryPolicy.LOGGER.debug("==> retryAd, retriedTimes: ${self.retriedTimes}")
                listener.onRetry()
            }
            // Branches 2–5 cast both values and pass them on to a static helper with no further
            // logic here.
            2 -> {
                g_2.a_2.c(first as g_2.a_2?, second as g_2?)
            }
            3 -> {
                n_2.a_2.e(first as n_2.a_2?, second as e_2?)
            }
            4 -> {
                g1_2.c(first as BannerCallback?, second as Banner?)
            }
            5 -> {
                m8_2.c(first as RewardedCallback?, second as Rewarded?)
            }
            6 -> {
                val self = first as PurchaseHistoryManager
                val runnable = second as Runnable
                // When SafeInvoker reports the class as disabled, the query is skipped entirely.
                // Any Throwable thrown while querying is handed to SafeInvoker instead of escaping
                // run().
                if (!SafeInvoker.isDisabled(PurchaseHistoryManager::class.java)) {
                    try {
                        val ids = self.productIds
                        // A new ArrayList is built from productIds, so the query works on its own
                        // list rather than on the manager's collection.
                        self.queryProductDetails(ArrayList(ids), runnable)
                    } catch (th: Throwable) {
                        SafeInvoker.handleThrowable(PurchaseHistoryManager::class.java, th)
                    }
                }
            }
            7 -> {
                val activity = first as DeviceStatusActivity
                val batteryInfo = second as BatteryHelper.BatteryInfo
                activity.batteryCard.updateInfoItem(1, batteryInfo.health)
                activity.batteryCard.updateInfoItem(2, "${batteryInfo.level} mAh")
                activity.batteryCard.updateInfoItem(3, "${batteryInfo.capacity} mAh")
                // Voltage is divided by 1000 and shown with one decimal place, so 4200 is
                // displayed as "4.2 V". Locale.US keeps the decimal point a dot on every device
                // locale.
                val voltage = batteryInfo.voltage / 1000.0
                activity.batteryCard.updateInfoItem(4, String.format(Locale.US, "%.1f V", voltage))
                // When the temperature unit setting is 1, the raw value is shown with ℃. Any other
                // setting converts to Fahrenheit as t × 1.8 + 32, so 25 is displayed as "77.0 ℉".
                activity.batteryCard.updateInfoItem(5, if (AppUtils.getTemperatureUnit(activity) == 1) String.format(Locale.US, "%s %s", batteryInfo.temperature, "℃") else String.format(Locale.US, "%s %s", (batteryInfo.temperature.toFloat() * 1.8 + 32.0).toFloat(), "℉"))
                activity.batteryCard.updateInfoItem(6, batteryInfo.chargingStatus)
                activity.batteryCard.updateInfoItem(7, batteryInfo.plugState)
                activity.batteryCard.updateInfoItem(8, batteryInfo.technology)
            }
            8 -> {
                val context = first as Context
                val apkInfo = second as UpdatedApkInfo
                val reminderManager = ReminderManager.getInstance(context)
                val reminderId = apkInfo.id
                // The string resource is parsed with Html.fromHtml, so markup in the resource is
                // rendered after the app name and formatted size are inserted.
                val content = Html.fromHtml(context.getString(R.string.title_delete_installed_apk, apkInfo.appName, FileSizeFormatter.format(1, apkInfo.size)))
                // The reminder is shown under the APK's id.
                reminderManager.showReminder(reminderId, content)
            }
            9 -> {
                val activity = first as NetworkTrafficMainActivity
                // The tip may be null and is passed on unchanged.
                val tip = second as String?
                CommonGuideDialogActivity.showGuide(activity, tip)
            }
            10 -> {
                val fragment = first as ScanStatsFragment
                // beginDelayedTransition records the current layout first, so the list change made
                // by submitList is animated. Reversing the two calls would skip the animation.
                @Suppress("UNCHECKED_CAST")
                val items = second as ArrayList<model.AppUsageRecord>?
                TransitionManager.beginDelayedTransition(fragment.contentView, fragment.transition)
                fragment.adapter.submitList(items)
            }
            11 -> {
                val self = second as ScreenshotCleaner
                @Suppress("UNCHECKED_CAST")
                val callback = first as Consumer<Any>
                val list = ArrayList<Any?>()
                val database = self.database
                // Items deleted more than seven days ago
                val threshold = System.currentTimeMillis() - 7 * 86400000L
                val cursor = database.helper.readableDatabase
                    .query("screenshot_recycle_bin", null, "deleted_time < ?", arrayOf(threshold.toString()),
                        null, null, null)
                // use closes the cursor even if reading a row throws. An empty result skips the
                // loop, and the callback then gets an empty list.
                ScreenshotRecycleCursor(cursor).use { recycleCursor ->
                    if (recycleCursor.moveToFirst()) {
                        do {
                            list.add(recycleCursor.getRecycleItem())
                        } while (recycleCursor.moveToNext())
                    }
                }
                // The callback runs on whatever thread is executing run(), after the cursor has
                // been closed.
                callback.accept(list)
            }
            12 -> {
                val self = first as WebBrowserActivity.FullscreenVideoChromeClient
                val browser = second as WebBrowserActivity
                // Nothing happens while the browser is paused or when no custom fullscreen view is
                // being shown.
                if (!browser.paused) {
                    if (self.customView != null) {
                        val activity: Activity? = self.getHostActivity() as WebBrowserActivity?
                        if (activity != null && (activity.window.decorView.systemUiVisibility and 2) == 0) {
                            self.hideNavigationBar()
                        }
                    }
                }
            }
            13 -> {
                val activity = first as WifiSecurityMainActivity
                @Suppress("UNCHECKED_CAST")
                val results = second as List<ScanResult2>
                activity.scanningView.stopAnimation()
                val risks = ArrayList<ScanResult2>()
                // Only results with a non-zero riskType count as risks. For example, five results
                // of which two are non-zero produce a risk list of two.
                for (result in results) {
                    if (result.riskType != 0) {
                        risks.add(result)
                    }
                }
                activity.findViewById<View>(R.id.ll_content).visibility = View.GONE
                // With no risks, the safe layout is shown in the primary color, and a follow-up
                // runnable with kind 14 is posted one second later.
                if (risks.isEmpty()) {
                    val decorView = activity.window.decorView
                    // Clear the light status bar flag
                    decorView.systemUiVisibility = decorView.systemUiVisibility and 0x2000.inv()
                    SystemUiUtils.applyStatusBarColor(activity.window, ContextCompat.getColor(activity, R.color.colorPrimary))
                    activity.headerView.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimary))
                    activity.safeView.visibility = View.VISIBLE
                    activity.riskView.visibility = View.GONE
                    activity.safeIcon.visibility = View.VISIBLE
                    activity.safeIcon.animate().scaleX(1.0f).scaleY(1.0f).setDuration(500L).start()
                    activity.handler.postDelayed(activity.wrapRunnable(androidx.compose.ui.platform.ScreenFollowUpRunnable(activity, 14)), 1000L)
                } else {
                    // With at least one risk, the header turns red, the flipper moves to its next
                    // child, and the risk list is bound with a fresh adapter.
                    activity.window.statusBarColor = ContextCompat.getColor(activity, R.color.main_red)
                    activity.headerView.setBackgroundColor(ContextCompat.getColor(activity, R.color.main_red))
                    activity.viewFlipper.showNext()
                    activity.safeView.visibility = View.GONE
                    activity.riskView.visibility = View.VISIBLE
                    val view = activity.findViewById<RecyclerView>(R.id.rv_risk_items)
                    view.layoutManager = LinearLayoutManager(activity)
                    view.adapter = RiskItemsAdapter(risks)
                }
            }
            14 -> {
                val player = first as PlayerState
                val update = second as PlaybackController.Update
                // Acknowledgements are subtracted first. For example, with 3 pending and an update
                // carrying 2, 1 remains and the update is not applied yet. The discontinuity and
                // play-when-ready reasons below are still stored for later.
                player.pendingOperationAcks -= update.operationAcks
                val remainingAcks = player.pendingOperationAcks
                if (update.positionDiscontinuity) {
                    player.pendingDiscontinuityReason = update.discontinuityReason
                    player.pendingDiscontinuity = true
                }
                if (update.hasPlayWhenReadyChangeReason) {
                    player.pendingPlayWhenReadyChangeReason = update.playWhenReadyChangeReason
                }
                // Apply the update once every pending operation is acknowledged
                if (remainingAcks == 0) {
                    val timeline = update.playbackInfo.timeline
                    // When the timeline goes from non-empty to empty, the masking index is reset
                    // to -1 and the masking position to 0.
                    if (!player.playbackInfo.timeline.isEmpty() && timeline.isEmpty()) {
                        player.maskingWindowIndex = -1
                        player.maskingPositionMs = 0L
                    }
                    if (!timeline.isEmpty()) {
                        val timelines = Arrays.asList(*(timeline as PlaylistTimeline).timelines)
                        // The playlist's child timelines must match the holders one for one,
                        // because each child timeline is assigned to the holder at the same index.
                        Assertions.checkState(timelines.size == player.holders.size)
                        for (i in timelines.indices) {
                            (player.holders[i] as PlayerState.Holder).timeline = timelines[i]
                        }
                    }
                    var positionDiscontinuity = true
                    // This starts at Long.MIN_VALUE + 1 and keeps that value whenever no
                    // discontinuity is reported.
                    var discontinuityPositionUs = -9223372036854775807L
                    if (player.pendingDiscontinuity) {
                        // A pending discontinuity is dropped when the new info has the same period
                        // and its requested position equals the current position.
                        if (update.playbackInfo.periodId == player.playbackInfo.periodId && update.playbackInfo.requestedPositionUs == player.playbackInfo.positionUs) {
                            positionDiscontinuity = false
                        }
                        if (positionDiscontinuity) {
                            if (!timeline.isEmpty() && !update.playbackInfo.periodId.isAd()) {
                                val info = update.playbackInfo
                                val periodId = info.periodId
                                val requestedPositionUs = info.requestedPositionUs
                                val periodUid = periodId.periodUid
                                val period = player.period
                                timeline.getPeriodByUid(periodUid, period)
                                // For a content period, the window position is the requested
                                // position plus the period's offset in its window. For example,
                                // 5,000,000 µs plus 2,000,000 µs gives 7,000,000 µs.
                                discontinuityPositionUs = requestedPositionUs + period.positionInWindowUs
                            } else {
                                // For ads or an empty timeline, the requested position is used as
                                // it is.
                                discontinuityPositionUs = update.playbackInfo.requestedPositionUs
                            }
                        }
                    } else {
                        positionDiscontinuity = false
                    }
                    // The flag is cleared before updatePlaybackInfo, so a later update cannot
                    // report the same discontinuity twice.
                    player.pendingDiscontinuity = false
                    player.updatePlaybackInfo(update.playbackInfo, 1, player.pendingPlayWhenReadyChangeReason, positionDiscontinuity, player.pendingDiscontinuityReason, discontinuityPositionUs)
                }
            }
            15 -> {
                val dispatcher = first as RendererEvents.Dispatcher
                val exception = second as Exception?
                dispatcher.listener.onError(exception)
            }
            16 -> {
                val self = first as FirebaseMessaging
                @Suppress("UNCHECKED_CAST")
                val taskCompletionSource = second as TaskCompletionSource<Any>
                // Whatever the call returns becomes the task's result. Any Exception it throws
                // fails the task instead of leaving run().
                try {
                    val token = self.a()
                    taskCompletionSource.setResult(token)
                } catch (ex: Exception) {
                    taskCompletionSource.setException(ex)
                }
            }
            17 -> {
                val self = first as TimerRegistry
                val timer = second as Timer?
                val handle = self.createHandle(timer)
                // A null handle is not added to the registry.
                if (handle != null) {
                    self.handles.add(handle)
                }
            }
            // Branches 18–22 forward both values to static helpers unchanged.
            18 -> {
                cu.b(first as cu?, second as String?)
            }
            19 -> {
                IntentLauncher.a(first as IntentLauncher?, second as Intent?)
            }
            20 -> {
                SmaatoSdkRepository.d(first as SmaatoSdkRepository?, second as com.smaato.sdk.core.util.fi.Consumer<*>?)
            }
            21 -> {
                SmaatoSdkRepository.h(first as com.smaato.sdk.core.util.fi.Consumer<*>?, second as Exception?)
            }
            22 -> {
                Intents.a(first as Context?, second as Intent?)
            }
            23 -> {
                // Only second is used, as the activity; first is ignored here.
                val activity = second as Activity?
                MiuiPermissionHelper.openMiuiPermissionEditor(activity, 35)
            }
            24 -> {
                val activity = second as Activity
                try {
                    // If the hard-coded package is not installed, the launch intent is null and
                    // nothing happens.
                    val iqooIntent = activity.packageManager.getLaunchIntentForPackage("com.iqoo.secure")
                    if (iqooIntent != null) {
                        activity.startActivity(iqooIntent)
                        // The guide is posted on the main looper two seconds after the other app
                        // starts, so it appears after that app has opened.
                        Handler(Looper.getMainLooper()).postDelayed(DelayedGuideRunnable(activity, 2, 0), 2000L)
                    }
                } catch (ex: Exception) {
                    // A failure while launching is logged, not rethrown.
                    DefaultPermissionHelper.logger.error(null, ex)
                }
            }
            25 -> {
                val listener = first as BillingManager.PriceQueryListener
                val error = second as BillingManager.BillingError?
                val view = (androidx.activity.ScreenStepRunnable.outerOf(listener) as LicenseUpgradePresenter).view as LicenseUpgradeView?
                if (view != null) {
                    view.dismissLoading()
                    // Only ServiceUnavailable gets its own message. Every other error, including
                    // null, shows the generic price-query failure.
                    if (error == BillingManager.BillingError.ServiceUnavailable) {
                        view.showServiceUnavailable()
                    } else {
                        view.showPriceQueryFailed()
                    }
                }
            }
            else -> {
                // Every kind without its own branch ends here, including negative values and
                // values above 25.
                ReportingController.a(first as ReportingController?, second as ReportingTracker?)
            }
        }
    }
}
