/*
 * Runs one of many unrelated deferred actions, picked by the integer kind, on a target and an
 * argument that each case casts to the types it needs. Instances are posted to handlers, executors
 * or threads, and each run executes exactly one case. Several cases check a SafeInvoker switch
 * first and send any failure to SafeInvoker.handleError, while others let cast or call failures
 * reach the caller. Some cases do storage or network work on the current thread and then post UI
 * updates elsewhere, so the thread a caller picks for each kind matters.
 */
package androidx.constraintlayout.motion.widget

import ads.AdRevenueInfo
import adsmodel.AdsType
import analytics.Analytics
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.database.SQLException
import android.graphics.Bitmap
import android.os.StrictMode
import android.os.SystemClock
import android.util.Log
import android.util.Pair
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import androidx.profileinstaller.ValuePairRunnable
import contract.AppBackupManagerView
import app.applock.AppLockHelper
import audio.AudioEventSink
import com.chartboost.sdk.ads.Banner
import com.chartboost.sdk.callbacks.BannerCallback
import com.chartboost.sdk.callbacks.StartCallback
import com.chartboost.sdk.events.StartError
import com.chartboost.sdk.impl.g1_2
import com.chartboost.sdk.impl.u8_2
import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.facebook.internal.f0_2
import com.alsato.security.antivirus.R
import com.alsato.security.appmanager.ui.activity.AppManagerActivity
import com.alsato.security.appmanager.ui.presenter.AppBackupManagerPresenter
import com.alsato.security.batteryinfo.ui.activity.BatteryInfoMainActivity
import com.alsato.security.elvifen.ui.activity.ScanElviFenActivity
import com.alsato.security.junkclean.ui.activity.PrepareScanJunkActivity
import com.alsato.security.main.ui.activity.InitEngineActivity
import com.alsato.security.main.ui.view.FeaturesGridView
import com.alsato.security.networkspeed.ui.presenter.NetworkSpeedTestPresenter
import com.alsato.security.networktraffic.ui.activity.NetworkTrafficMainActivity
import com.alsato.security.telsara.ui.activity.TelsaRaMainActivity
import com.alsato.security.calvovia.ui.presenter.ScreenshotRecycleBinPresenter
import com.alsato.security.securebrowser.ui.activity.WebBrowserActivity
import com.alsato.security.alvavel.ui.activity.AlvaVelMainActivity
import com.alsato.security.wifisecurity.ui.presenter.WifiSecurityMainPresenter
import com.alsato.security.wifisecurity.ui.presenter.WifiSecurityWhiteListPresenter
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository
import com.smaato.sdk.nativead.repository.NativeAdRepository
import com.smaato.sdk.video.vast.tracking.VastErrorTracker
import com.welvelix.common.permissionguide.activity.OppoAntiKilledGuideDialogActivity
import concurrency.PriorityThreadFactory
import concurrency.ScheduledFutureWrapper
import decoder.DecoderStats
import forcedsend.ForcedSenderTask
import app.home.FeaturesGridListener
import base.app.core.main.model.InitEngineInfo
import installevents.InstallEventJson
import java.util.Locale
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import mediaperiod.SourceSpec
import mediasource.SourceRegistry
import org.json.JSONException
import org.json.JSONObject
import app.permission2.HuaweiPermissionHelper
import app.permission2.OppoPermissionHelper
import app.calvovia.view.JunkLoadView
import relay.EventRelay
import safety.SafeInvoker
import sdkcore.SdkException
import sdkcore.SdkSettings
import speedtest.ValuePair
import speedtestview.NetworkSpeedTestView
import transport.SendRuntime
import transport.TransportImpl
import transportapi.SendPriority
import transportlog.Logging
import video.VideoEventSink
import viewobserve.TextFieldObserver
import viewtree.TreeSnapshotSender
import model.ScanResult2
import model.WifiItem
import contract.MainView

/**
 * Runnable that performs one of several deferred actions, selected by [kind],
 * on the given [target] and [argument].
 */
class DispatchRunnable(
    val kind: Int,
    val target: Any?,
    val argument: Any?
) : Runnable {

    /**
     * Each case starts by casting target and argument, so a kind paired with the wrong object
     * types throws ClassCastException before any work is done, and a null cast to a non-null type
     * throws too. Any kind outside 0 to 25 falls through to the else branch.
     */
    override fun run() {
        when (kind) {
            // Kinds 0, 1 and 2 pass target and argument unchanged to static helpers, and nothing
            // here catches their exceptions.
            0 -> ViewTransition.a(target as ViewTransition, argument as Array<View>)
            1 -> g1_2.a(target as BannerCallback, argument as Banner)
            2 -> u8_2.a(target as StartCallback, argument as StartError)
            3 -> {
                val context = target as Context
                val str = argument as String
                val sdk = SdkSettings::class.java
                // While SdkSettings is disabled in SafeInvoker the case returns at once, so no
                // ping time is stored and nothing is sent.
                if (SafeInvoker.isDisabled(sdk)) return
                try {
                    try {
                        val attributionIds = com.facebook.internal.a_2.a_3.a(context)
                        val sharedPreferences =
                            context.getSharedPreferences("com.facebook.sdk.attributionTracking", 0)
                        // The stored-time key is built per id string; for example str "123" gives
                        // "ping123", and a missing key reads as 0, meaning no ping has been
                        // recorded yet.
                        val n = "ping$str"
                        val lastPing = sharedPreferences.getLong(n, 0L)

                        val installJson: JSONObject = try {
                            InstallEventJson.build(
                                InstallEventJson.ActivityType.MOBILE_INSTALL_EVENT,
                                attributionIds,
                                com.facebook.appevents.k_2.a(context),
                                SdkSettings.isLimitEventUsage(context),
                                context
                            )
                        } catch (e: JSONException) {
                            // A JSON build failure is wrapped and rethrown, so it ends the attempt
                            // before any request is made and is handled by the enclosing catch
                            // blocks.
                            throw SdkException("An error occurred while publishing install.", e)
                        }

                        // The request path is the id followed by "/activities", so "123" becomes
                        // "123/activities".
                        val graphPath = String.format("%s/activities", str)
                        val graphRequestH = GraphRequest.c_2.h(null, graphPath, installJson, null)

                        // The time is saved only when no earlier ping was stored and the c field
                        // of the request's c() result is null, so a stored time is never
                        // overwritten and later runs leave it alone.
                        if (lastPing == 0L && graphRequestH.c().c == null) {
                            val editor = sharedPreferences.edit()
                            editor.putLong(n, System.currentTimeMillis())
                            editor.apply()
                        }
                    } catch (e: Exception) {
                        // Publishing the install is best-effort.
                    }
                } catch (e: Throwable) {
                    // Only throwables that get past the inner Exception catch, such as Errors,
                    // arrive here and are reported against SdkSettings.
                    SafeInvoker.handleError(sdk, e)
                }
            }
            4 -> {
                val view = target as View
                val observer = argument as TextFieldObserver
                // While TextFieldObserver is disabled nothing is observed, and a view that is not
                // an EditText is skipped without any error.
                if (SafeInvoker.isDisabled(TextFieldObserver::class.java)) return
                try {
                    if (view is EditText) {
                        observer.observe(view)
                    }
                } catch (e: Throwable) {
                    SafeInvoker.handleError(TextFieldObserver::class.java, e)
                }
            }
            5 -> {
                val string = target as String
                val sender = argument as TreeSnapshotSender
                if (SafeInvoker.isDisabled(TreeSnapshotSender::class.java)) return
                try {
                    // The string is encoded as UTF-8 before it is passed with "MD5" to f0_2.t, so
                    // the same text always gives the same bytes whatever the platform default
                    // charset is.
                    val bytes = string.toByteArray(Charsets.UTF_8)
                    val treeHash = f0_2.t("MD5", bytes)
                    val b2 = AccessToken.b.b()

                    // Only send the tree when it differs from the last one sent.
                    if (treeHash == null || treeHash != sender.lastTreeHash) {
                        // When treeHash is null the comparison always fails and the snapshot is
                        // sent, and the hash is passed to send together with the request built
                        // from the string, the token value and the application id.
                        sender.send(
                            TreeSnapshotSender.RequestFactory.buildRequest(string, b2, SdkSettings.getApplicationId()),
                            treeHash
                        )
                    }
                } catch (e2: Throwable) {
                    SafeInvoker.handleError(TreeSnapshotSender::class.java, e2)
                }
            }
            6 -> {
                val app = target as Application
                val info = argument as AdRevenueInfo

                val adsType = info.adType
                // Each ad type maps to a short code for the toast prefix; for example
                // AdsType.Banner gives "B", and any type not listed gives "UN".
                val str2 = when (adsType) {
                    AdsType.Interstitial -> "I"
                    AdsType.RewardedVideo -> "R"
                    AdsType.Banner -> "B"
                    AdsType.Native -> "N"
                    AdsType.AppOpen -> "O"
                    AdsType.RewardedInterstitial -> "RI"
                    else -> "UN"
                }

                val currencyCode = info.currency
                // A currency of "USD", in any letter case, is shown as "$" and other codes are
                // shown as they are; revenue must be a floating-point value or the %.3f conversion
                // throws.
                val objArr = arrayOf<Any?>(
                    str2,
                    info.adUnitId,
                    info.networkName,
                    if ("USD".equals(currencyCode, ignoreCase = true)) "$" else currencyCode,
                    info.revenue
                )
                // With code "B", unit "u1", network "n1", currency "usd" and revenue 0.0124, the
                // toast reads "[B] u1, n1, $0.012"; Locale.US keeps the decimal point a dot on
                // every device.
                Toast.makeText(
                    app,
                    String.format(Locale.US, "[%s] %s, %s, %s%.3f", *objArr),
                    Toast.LENGTH_LONG
                ).show()
            }
            7 -> {
                val appBackupManagerPresenter = target as AppBackupManagerPresenter
                val list = argument as List<*>
                // If the presenter has no view attached, the list is dropped and nothing is shown.
                val b = appBackupManagerPresenter.view as AppBackupManagerView?
                if (b != null) {
                    b.showBackupList(list)
                }
            }
            8 -> {
                val initEngineActivity = target as InitEngineActivity
                val item = argument as InitEngineInfo
                // The item is marked done in place, but only the adapter's last position is
                // refreshed, so the item is expected to be the final row.
                item.info = initEngineActivity.getString(R.string.done)
                item.processing = false
                val adapter = initEngineActivity.adapter
                adapter.notifyItemChanged(adapter.itemCount - 1)
            }
            9 -> {
                val itemClickListener = target as FeaturesGridView.ItemClickListener
                val view2 = argument as View
                val featuresGridView = itemClickListener.window
                // isClicking is cleared before the time check, so it is reset even when the click
                // is then ignored as too soon.
                featuresGridView.isClicking = false
                if (featuresGridView.clickListener != null) {
                    val tag = view2.tag as FeaturesGridView.FeatureTag
                    val valueOf = tag.key
                    val featureItemClickListener = featuresGridView.clickListener as FeaturesGridListener
                    val jElapsedRealtime = SystemClock.elapsedRealtime()
                    val jElapsedRealtime2 = featureItemClickListener.lastClickTime
                    // Ignore clicks within one second of the previous one.
                    if (jElapsedRealtime < jElapsedRealtime2 || jElapsedRealtime - jElapsedRealtime2 >= 1000) {
                        // With a last click at 5000 ms, a click at 5600 is ignored and a click at
                        // 6000 is handled; a current time below the stored one, as after a reboot,
                        // is also handled.
                        featureItemClickListener.lastClickTime = jElapsedRealtime
                        val homeFragment = featureItemClickListener.host
                        val activity2 = homeFragment.context
                        if (activity2 != null) {
                            // onFeatureClick runs for every key, including keys that match no
                            // branch below and so open no screen.
                            featuresGridView.onFeatureClick(valueOf)
                            when (valueOf) {
                                "junk_clean" -> homeFragment.startActivity(
                                    Intent(activity2, PrepareScanJunkActivity::class.java)
                                )
                                "battery_info" -> homeFragment.startActivity(
                                    Intent(activity2, BatteryInfoMainActivity::class.java)
                                )
                                "big_files" -> homeFragment.startActivity(
                                    Intent(activity2, ScanElviFenActivity::class.java)
                                )
                                "app_manager" -> homeFragment.startActivity(
                                    Intent(activity2, AppManagerActivity::class.java)
                                )
                                "app_lock" -> {
                                    // getInstance takes the context, while startAppLock takes the
                                    // fragment's activity, which is null if the fragment is
                                    // detached.
                                    AppLockHelper.getInstance(activity2)
                                    AppLockHelper.startAppLock(homeFragment.activity)
                                }
                                "network_traffic" -> homeFragment.startActivity(
                                    Intent(activity2, NetworkTrafficMainActivity::class.java)
                                )
                                "secure_browser" -> homeFragment.startActivity(
                                    Intent(activity2, WebBrowserActivity::class.java)
                                )
                                "notification_cleaner" -> homeFragment.startActivity(
                                    Intent(activity2, TelsaRaMainActivity::class.java)
                                )
                                "similar_photos" -> homeFragment.startActivity(
                                    Intent(activity2, AlvaVelMainActivity::class.java)
                                )
                            }
                            // The click event is logged with the feature key even when the key
                            // opened no screen, but only when the fragment had a context.
                            val hashMap = HashMap<String, String>()
                            hashMap["to"] = valueOf
                            Analytics.getInstance().logEvent("CLK_HomeFeaturesGrid", hashMap)
                        }
                    }
                }
            }
            10 -> {
                val speedTestCallback = target as NetworkSpeedTestPresenter.SpeedTestCallback
                val result = argument as ValuePair
                val b2 = speedTestCallback.owner.view as NetworkSpeedTestView?
                if (b2 != null) {
                    // A null first or second value is replaced with the text_unknown string, so
                    // showSpeedResult always gets two non-null strings.
                    val str3 = result.first as String?
                    val str4 = str3 ?: b2.context.getString(R.string.text_unknown)
                    val str5 = result.second as String?
                    b2.showSpeedResult(
                        str4, str5 ?: b2.context.getString(R.string.text_unknown)
                    )
                }
            }
            11 -> {
                val screenshotRecycleBinPresenter = target as ScreenshotRecycleBinPresenter
                val map = argument as Map<*, *>
                // Holding the presenter's lock keeps the removal and the empty-view update in one
                // step with respect to other code that locks the same presenter; the map's keys
                // must be strings.
                synchronized(screenshotRecycleBinPresenter) {
                    screenshotRecycleBinPresenter.removeItems(map.keys as Set<String>)
                    val b3 = screenshotRecycleBinPresenter.view as JunkLoadView?
                    if (b3 != null) {
                        ArrayList(map.values)
                        b3.showEmptyView()
                    }
                }
            }
            12 -> {
                val wifiSecurityMainPresenter = target as WifiSecurityMainPresenter
                val scanResult = argument as ScanResult2
                val b4 = wifiSecurityMainPresenter.view as MainView?
                if (b4 != null) {
                    b4.onWifiScanResult(scanResult)
                }
            }
            13 -> {
                val wifiSecurityWhiteListPresenter = target as WifiSecurityWhiteListPresenter
                val wifiItem = argument as WifiItem

                val copy = wifiItem.clone()
                // The whitelist is written with a clone marked trusted, so the wifiItem that was
                // passed in keeps its own trusted value.
                copy.trusted = true

                val whiteListManager = wifiSecurityWhiteListPresenter.whiteListManager
                val whiteListStore = whiteListManager.whiteListStore
                // An entry with the same key is updated instead of added, so repeated runs for one
                // network do not create duplicates.
                if (whiteListStore.contains(copy.key)) {
                    whiteListStore.update(copy)
                } else {
                    whiteListStore.add(copy)
                }
                // After the store write on the current thread, a kind 7 ValuePairRunnable carrying
                // the original item, not the trusted copy, is posted to the presenter's main
                // handler.
                wifiSecurityWhiteListPresenter.mainHandler.post(ValuePairRunnable(7, wifiSecurityWhiteListPresenter, wifiItem))
            }
            14 -> {
                val status = target as SourceRegistry.Status
                val pair = argument as Pair<*, *>
                // The pair's parts are cast to nullable types, so null values reach updateDownload
                // unchanged.
                status.listener.handler.updateDownload(pair.first as Int?, pair.second as SourceSpec.PeriodId?)
            }
            15 -> {
                val listener = target as AudioEventSink.Listener
                val stats = argument as DecoderStats
                listener.decoder.onStats(stats)
            }
            16 -> {
                val drmSessionCallback = target as com.google.android.exoplayer2.drm.e_2.a_2
                val defaultDrmSession = argument as com.google.android.exoplayer2.drm.e_2
                defaultDrmSession.u(drmSessionCallback.a, drmSessionCallback.b)
            }
            17 -> notifyListener()
            18 -> {
                val threadFactory = target as PriorityThreadFactory
                val runnable = argument as Runnable
                // Priority and the optional StrictMode policy are applied to the thread that runs
                // this case before the wrapped runnable starts, and they stay on that thread after
                // it returns.
                android.os.Process.setThreadPriority(threadFactory.priority)
                val policy = threadFactory.policy
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy)
                }
                runnable.run()
            }
            19 -> {
                val callable = target as Callable<*>
                val completer = argument as ScheduledFutureWrapper.Completer
                // The call's result or its Exception is passed to the completer's owner; the
                // completer must be a CompleterImpl, and an Error from the call is not caught
                // here.
                try {
                    val call = callable.call()
                    (completer as ScheduledFutureWrapper.CompleterImpl).owner.set(call)
                } catch (e3: Exception) {
                    (completer as ScheduledFutureWrapper.CompleterImpl).owner.setException(e3)
                }
            }
            20 -> {
                val senderTask = target as ForcedSenderTask
                val countDownLatch = argument as CountDownLatch

                try {
                    // Only a TransportImpl gets an upload at HIGHEST priority; any other transport
                    // is logged and skipped.
                    val forcedSender = senderTask.transport
                    val priority = SendPriority.HIGHEST
                    if (forcedSender is TransportImpl) {
                        val prioritizedContext = forcedSender.transportContext.withPriority(priority)

                        SendRuntime.getInstance().uploader.upload(prioritizedContext, 1)
                    } else {
                        val tagC = Logging.tag("ForcedSender")

                        // Level 5 is Log.WARN, so the message is only formatted when warnings are
                        // loggable for that tag.
                        if (Log.isLoggable(tagC, 5)) {
                            Log.w(
                                tagC,
                                String.format(
                                    "Expected instance of `TransportImpl`, got `%s`.",
                                    forcedSender
                                )
                            )
                        }
                    }
                } catch (e4: SQLException) {
                    // Storage failures are ignored; the latch is released regardless.
                }
                // The latch is released after a normal finish or an SQLException, so a thread
                // waiting on it can resume in either case.
                countDownLatch.countDown()
            }
            // Kinds 21 to 24 pass target and argument to static methods and catch nothing here.
            21 -> SmaatoSdkRepository.a(target as SmaatoSdkRepository, argument as List<*>)
            22 -> EventRelay.deliver(target as EventRelay, argument)
            23 -> NativeAdRepository.q(target as ImageView, argument as Bitmap)
            24 -> VastErrorTracker.a(target as VastErrorTracker, argument as String)
            25 -> {
                val huaweiPermissionHelper = target as HuaweiPermissionHelper
                val activity3 = argument as Activity
                huaweiPermissionHelper.openProtectedAppsSettings(activity3)
            }
            else -> {
                // The target must still cast to OppoPermissionHelper, while only the activity is
                // used to open the guide dialog activity.
                val oppoPermissionHelper = target as OppoPermissionHelper
                val activity4 = argument as Activity

                activity4.startActivity(Intent(activity4, OppoAntiKilledGuideDialogActivity::class.java))
            }
        }
    }

    /**
     * Used by kind 17; it casts target and argument the same way the inline cases do and passes
     * the stats to the listener's notifier.
     */
    private fun notifyListener() {
        val listener = target as VideoEventSink.Listener
        val stats = argument as DecoderStats

        // Taking and releasing the stats monitor before dispatch makes writes that other threads
        // made under the same lock visible to this thread.
        synchronized(stats) {}
        val notifier = listener.notifier
        notifier.dispatch(stats)
    }
}
