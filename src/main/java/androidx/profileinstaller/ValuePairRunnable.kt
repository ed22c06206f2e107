/*
 * Bundles one of many small jobs into a single Runnable by pairing an integer kind with two
 * untyped operands, so that any of them can go wherever a Runnable is accepted. run() switches on
 * kind and casts first and second to the types that branch expects. Each branch then performs one
 * short action: a forwarding call to a presenter, listener or static helper, a retry bookkeeping
 * step, or launching a system settings screen. kind and both operands are vals fixed at
 * construction, so the branch taken is the same on every run. Some branches read or update static
 * state owned by other classes, such as EventRetryPolicy's counter and pending list.
 */
package androidx.profileinstaller

import purchases.PurchaseResult
import cardmodel.TaskResultAdsData
import app.iap.BillingManager
import taskresult.AdShowListener
import taskresult.TaskResultAdsCardView
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Pair
import android.view.View
import async.SettableTask
import com.chartboost.sdk.ads.Interstitial
import com.chartboost.sdk.callbacks.InterstitialCallback
import com.chartboost.sdk.impl.c6_2
import com.alsato.security.permissionmanager.ui.persenter.PermissionManagerLabelPresenter
import com.alsato.security.wifisecurity.ui.presenter.WifiSecurityMainPresenter
import com.alsato.security.wifisecurity.ui.presenter.WifiSecurityWhiteListPresenter
import com.google.android.gms.tasks.TaskCompletionSource
import com.smaato.sdk.banner.viewmodel.BannerViewModel
import com.smaato.sdk.banner.widget.BannerView
import com.smaato.sdk.core.util.fi.Consumer
import com.smaato.sdk.core.violationreporter.AdQualityViolationReporter
import com.smaato.sdk.rewarded.viewmodel.RewardedAdEventListenerNotifications
import com.welvelix.common.permissionguide.activity.CommonAnimGuideEnableDialogActivity
import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity
import adsui.NativeAdStyles
import events.Event
import events.EventSubscriber
import tabs.TabHelper
import tabs.TabFragment
import media.MediaTracker
import app.permission2.SamsungPermissionHelper
import app.permission2.HuaweiPermissionHelper
import app.permission2.MiuiPermissionHelper
import app.filecategory.FileListView
import platform.PlatformInfo
import player.PlayerController
import retry.EventRetryPolicy
import session.SessionRegistry
import settings.SystemSettings
import sync.Change
import sync.ChangeNotifier
import tasks.ResultTask
import timer.TaskTimer
import video.VideoEventListener
import video.VideoSize
import model.WifiItem as WifiInfoItem
import model.ScanResult2 as WifiScanResult
import contract.MainView as WifiSecurityMainView
import contract.WhiteListView as WifiWhiteListView

/**
 * Runnable whose behaviour is chosen by kind. first and second are the two values it works on, and their
 * expected types change per case. A value that does not match its case's cast throws
 * ClassCastException when run, and any kind not listed falls to the final branch.
 */
class ValuePairRunnable(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Most branches cast both operands before acting on them. In kind 12, however, the
        // callback is only cast to CallbackImpl after the task has already thrown.
        when (kind) {
            0 -> {
                val initializer = first as ProfileInstallerInitializer
                val context = second as Context
                ProfileInstallerInitializer.a(initializer, context)
            }
            1 -> {
                val helper = first as com.applovin.exoplayer2.b.g_2.a_2
                val error = second as Exception
                com.applovin.exoplayer2.b.g_2.a_2.d(helper, error)
            }
            2 -> {
                val callback = first as InterstitialCallback
                val ad = second as Interstitial
                c6_2.b(callback, ad)
            }
            3 -> {
                val code = first as Int?
                val processedEvents = second as List<*>
                // Puts the events back for another attempt; after five attempts the pending list is cleared.
                if (code !in EventRetryPolicy.skippedCodes) {
                    // A code that is in skippedCodes, or in neither set, leaves the queue and the
                    // counter untouched, so those events are not put back by this branch.
                    if (code in EventRetryPolicy.retryCodes) {
                        // retryCount is shared by every batch, and this branch resets it only when
                        // it clears the list. With the count at 4, a retriable failure requeues
                        // the batch and raises the count to 5. The next retriable failure then
                        // clears the whole pending list, including events queued by other batches,
                        // drops this batch, and resets the count to 0.
                        if (EventRetryPolicy.retryCount >= 5) {
                            val pendingEvents = EventRetryPolicy.pendingEvents()
                            pendingEvents.clear()
                            EventRetryPolicy.retryCount = 0
                        } else {
                            // Inserting at index 0 puts the failed batch, in its original order,
                            // ahead of any events queued since. The cast requires pendingEvents()
                            // to return a mutable list.
                            val pendingEvents = EventRetryPolicy.pendingEvents()
                            (pendingEvents as MutableList<Any?>).addAll(0, processedEvents)
                            EventRetryPolicy.retryCount += 1
                        }
                    }
                }
            }
            4 -> {
                val viewHolder = first as TaskResultAdsCardView
                val adItem = second as TaskResultAdsData
                val context = viewHolder.context
                // An Activity that is already finishing gets no ad. Any other context, including
                // one that is not an Activity, goes on to load the ad.
                if (context is Activity) {
                    if (context.isFinishing()) {
                        return
                    }
                }
                val imageUrl = adItem.scene
                val container = viewHolder.adPlaceholder
                container.setVisibility(View.GONE)
                val imageLoader = viewHolder.adDisplay
                imageLoader.a(viewHolder.adContainer, NativeAdStyles.defaultStyle(), imageUrl, AdShowListener(viewHolder))
            }
            5 -> {
                val presenter = first as PermissionManagerLabelPresenter
                val labels = second as List<*>
                // When presenter.view is null, the labels are dropped rather than kept for a later
                // view.
                val view = presenter.view as FileListView?
                if (view != null) {
                    // Because of erasure, uncheckedCast does not check the list's element type, so
                    // a mismatched element fails only when it is read later.
                    view.showFiles(uncheckedCast(labels))
                }
            }
            6 -> {
                val presenter = first as WifiSecurityMainPresenter
                val scanResult = second as WifiScanResult
                // As in kind 5, a missing view means the scan result is discarded.
                val view = presenter.view as WifiSecurityMainView?
                if (view != null) {
                    view.showScanResult(scanResult)
                }
            }
            7 -> {
                val presenter = first as WifiSecurityWhiteListPresenter
                val wifiInfo = second as WifiInfoItem
                val view = presenter.view as WifiWhiteListView?
                if (view != null) {
                    view.showWifiInfo(wifiInfo)
                }
            }
            8 -> {
                val forwarder = first as PlayerController.EventForwarder
                val resultPair = second as Pair<*, *>
                // second is an android.util.Pair whose first is a nullable Int index and whose
                // second is a nullable MediaTracker.Entry. Both are passed to dispatch even when
                // null.
                val index = resultPair.first as Int?
                val entry = resultPair.second as MediaTracker.Entry?
                forwarder.`this$0`.eventListener.dispatch(index, entry)
            }
            9 -> {
                val listener = first as SessionRegistry.Listener
                val instanceCount = SessionRegistry.instanceCount
                // This path always fails.
                throw NullPointerException()
            }
            10 -> {
                val dispatcher = first as VideoEventListener.Dispatcher
                val videoSize = second as VideoSize
                val apiLevel = PlatformInfo.apiLevel
                dispatcher.listener.onVideoSizeChanged(videoSize)
            }
            11 -> {
                val entry = first as Map.Entry<*, *>
                val event = second as Event
                // Only the map entry's key is used, as the subscriber that receives the event.
                val subscriber = entry.key as EventSubscriber
                subscriber.onEvent(event)
            }
            12 -> {
                val task = first as Runnable?
                val callback = second as SettableTask.Callback?
                try {
                    // Any Exception from the task, including the NullPointerException raised for a
                    // null task, is reported through setException on the callback's enclosing
                    // instance instead of escaping run(). Errors still propagate.
                    task!!.run()
                } catch (ex: Exception) {
                    (callback as SettableTask.CallbackImpl).`this$0`.setException(ex)
                }
            }
            13 -> {
                val resultTask = first as ResultTask
                val completionSource = second as TaskCompletionSource<Any?>
                try {
                    // The value from compute() becomes the task's result. If compute() throws an
                    // Exception, the task fails with that exception instead, so the Task behind
                    // completionSource completes either way unless compute() throws an Error.
                    completionSource.setResult(resultTask.compute())
                } catch (ex: Exception) {
                    completionSource.setException(ex)
                }
            }
            14 -> {
                val notifier = first as ChangeNotifier
                val change = second as Change
                val logger = ChangeNotifier.logger
                notifier.notifyChange(change.key, change.value)
            }
            15 -> {
                val consumer = first as Consumer<*>
                val view = second as BannerView
                BannerViewModel.j(uncheckedCast(consumer), view)
            }
            16 -> {
                val reporter = first as AdQualityViolationReporter
                val url = second as String
                AdQualityViolationReporter.a(reporter, url)
            }
            17 -> {
                val listeners = first as RewardedAdEventListenerNotifications
                val consumer = second as Consumer<*>
                RewardedAdEventListenerNotifications.d(listeners, uncheckedCast(consumer))
            }
            18 -> {
                // A cancelled timer skips the task and leaves it in pendingTasks. Otherwise the
                // entry's runnable runs only when both the task and its entry are present. The
                // task is then removed from pendingTasks even if nothing ran, including when the
                // task is null. If the runnable throws, that removal does not happen.
                val timer = first as TaskTimer
                val task = second as TaskTimer.ScheduledTask?
                if (!timer.cancelled) {
                    if (task != null) {
                        val entry = task.entry
                        if (entry != null) {
                            entry.runnable.run()
                        }
                    }
                    timer.pendingTasks.remove(task)
                }
            }
            19 -> {
                val guide = first as HuaweiPermissionHelper
                val activity = second as Activity
                val logger = HuaweiPermissionHelper.logger
                var success = true
                // The standard notification listener settings action is tried first. Only
                // ActivityNotFoundException leads to the fallback, so any other failure from this
                // launch leaves run().
                try {
                    activity.startActivity(Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"))
                } catch (ex: ActivityNotFoundException) {
                    try {
                        // The fallback targets the Settings app's notification access screen by
                        // explicit component. Any exception here marks the launch as failed, and
                        // that failure is logged.
                        val alternateIntent = Intent()
                        alternateIntent.setComponent(
                            ComponentName("com.android.settings", "com.android.settings.Settings\$NotificationAccessSettingsActivity"),
                        )
                        alternateIntent.putExtra(":settings:show_fragment", "NotificationAccessSettings")
                        activity.startActivity(alternateIntent)
                    } catch (subex: Exception) {
                        logger.d("Device not support Notification Access Settings, e: ", ex)
                        success = false
                    }
                }
                // The guide dialog is shown only after one of the two launches has succeeded. Its
                // message is dialog_msg_find_and_enable formatted with the app name, and the app
                // name is also passed on its own.
                if (success) {
                    CommonAnimGuideEnableDialogActivity.a3(
                        activity,
                        true,
                        activity.getString(
                            com.alsato.security.antivirus.R.string.dialog_msg_find_and_enable,
                            activity.getString(com.inmobi.ads.R.string.app_name),
                        ),
                        activity.getString(com.inmobi.ads.R.string.app_name),
                    )
                }
            }
            20 -> {
                val launcher = first as MiuiPermissionHelper
                val activity = second as Activity
                val logger = MiuiPermissionHelper.logger
                val requestCode = 33
                MiuiPermissionHelper.openMiuiPermissionEditor(activity, requestCode)
            }
            21 -> {
                val guide = first as SamsungPermissionHelper
                val activity = second as Activity
                val logger = SamsungPermissionHelper.logger
                // Build.VERSION_CODES.O is API 26, so the installed-services screen is tried only
                // on API 27 and later. API 26 and below go straight to the general accessibility
                // settings.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
                    // An exception from either the launch or the b3 call falls back to the general
                    // accessibility settings. This means the fallback can open even after the
                    // first screen has already started.
                    try {
                        val intent =
                            Intent()
                        intent.setComponent(
                            ComponentName(
                                "com.android.settings",
                                "com.android.settings.Settings\$AccessibilityInstalledServiceActivity",
                            ),
                        )
                        activity.startActivity(intent)
                        CommonGuideDialogActivity.b3(3, activity)
                    } catch (ex: Exception) {
                        logger.d("Device not have AccessibilityInstalledServiceActivity, e: ", ex)
                        SystemSettings.openAccessibilitySettings(activity)
                    }
                } else {
                    SystemSettings.openAccessibilitySettings(activity)
                }
            }
            22 -> {
                val coordinator = first as TabHelper
                val fragment = second as TabFragment
                val logger = TabHelper.logger
                if (!fragment.isDetached) {
                    val name = fragment.tag
                    if (name != null) {
                        // The result of this comparison is not used.
                        name.equals(coordinator.selectedTag)
                    }
                }
            }
            23 -> {
                val observer = first as BillingManager.PriceQueryListener
                val event = second as PurchaseResult
                val logger = BillingManager.LOG
                observer.onQueryResult(event)
            }
            else -> {
                // Handles every kind outside 0 to 23, so an unknown code is treated as a failed
                // price query.
                val observer = first as BillingManager.PriceQueryListener
                val state = second as BillingManager.BillingError
                observer.onQueryFailed(state)
            }
        }
    }

    // Lets the expected generic parameter type be inferred for a value held as Any?.
    @Suppress("UNCHECKED_CAST")
    private fun <T> uncheckedCast(value: Any?): T = value as T
}
