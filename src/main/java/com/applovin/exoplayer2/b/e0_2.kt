/*
 * Runs one deferred action when executed: the integer c picks a branch, and that branch casts d_3
 * and e to the two types it needs and then works on them. The three fields are set once at
 * construction and never change, so whoever builds an instance must pair each code with arguments
 * of the matching types, or the cast throws ClassCastException when run() executes. Codes 0
 * through 26 each have their own branch, and any other value, including negative ones, falls
 * through to the subscription refresh at the end.
 */
package com.applovin.exoplayer2.b

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.os.Build
import android.os.Looper

import androidx.core.util.Consumer

import com.chartboost.sdk.ads.Banner
import com.chartboost.sdk.callbacks.BannerCallback
import com.chartboost.sdk.impl.g1_2
import com.alsato.security.appmanager.ui.presenter.AppBackupManagerPresenter
import com.alsato.security.wifisecurity.ui.activity.WifiSecurityMainActivity
import com.alsato.security.wifisecurity.ui.presenter.WifiSecurityMainPresenter
import com.alsato.security.wifisecurity.ui.presenter.WifiSecurityWhiteListPresenter
import com.smaato.sdk.core.mvvm.model.AdResponse
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository
import com.smaato.sdk.core.network.Callback
import com.smaato.sdk.core.network.Response
import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity
import com.welvelix.common.permissionguide.activity.MiuiAntiKilledGuideDialogActivity
import com.welvelix.common.permissionguide.activity.MiuiOldAndHuaweiNewAntiKilledGuideDialogActivity

import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.concurrent.TimeUnit

import audio.AudioEvents
import ad.callbacks.PresenterCallbackTask
import app.iap.AdIdProvider
import billing.LicenseApi
import util.DataFormatter
import app.storage.ToolbarServiceBase as ForegroundHostService
import common.ForegroundStarter
import decoder.DecoderStats
import futures.TaskFuture
import app.home.HomeFragment
import iap.QueryException
import license.FreeLicenseInfo
import model.LicenseInfo
import license.SubscriptionInfo
import lifecycle.AppStateTracker
import app.permission2.HuaweiPermissionHelper
import app.permission2.MiuiPermissionHelper
import app.permission2.OppoPermissionHelper
import player.PlayerError
import player.PlayerTask
import player.PlayerWorker
import player.TrackFormat
import playerutil.LogUtil
import playerutil.NetworkTypeWatcher
import app.screenshot.ScreenshotRecycleCursor
import runner.SerialRunner
import safety.SafeInvoker
import screenshot.cleanup.ScreenshotCleaner
import subscription.SubscriptionController
import subscription.SubscriptionRefresher
import video.VideoEvents
import model.ScanResult2
import model.WifiItem
import contract.MainView
import contract.WhiteListView

/**
 * A [Runnable] that performs one of several deferred actions, selected by [c],
 * on the two arguments [d_3] and [e].
 */
class e0_2(
    @JvmField val c: Int,
    @JvmField val d_3: Any?,
    @JvmField val e: Any?
) : Runnable {
    /**
     * Casts are checked only inside the chosen branch, so a mismatched argument fails when the
     * task runs, not when it is built.
     */
    override fun run() {
        when (c) {
            0 -> {
                g_2.a_2.h(d_3 as g_2.a_2, e as com.applovin.exoplayer2.c.e_2)
            }
            1 -> {
                com.applovin.exoplayer2.d.g_2.a_2.f(
                    d_3 as com.applovin.exoplayer2.d.g_2.a_2,
                    e as com.applovin.exoplayer2.d.g_2
                )
            }
            2 -> {
                g1_2.b(d_3 as BannerCallback, e as Banner)
            }
            3 -> {
                val accessTokenAppId = d_3 as com.facebook.appevents.a_2
                val appEvent = e as com.facebook.appevents.d
                // The whole branch is skipped when SafeInvoker.isCrashing reports i_2, and any
                // Throwable inside is passed to SafeInvoker.report instead of escaping run().
                if (!SafeInvoker.isCrashing(com.facebook.appevents.i_2::class.java)) {
                    try {
                        // The lookup and the add run while holding the lock on i_2.c, and the
                        // event is added only when d returns a non-null entry for
                        // accessTokenAppId.
                        val collection = com.facebook.appevents.i_2.c
                        synchronized(collection) {
                            val p = collection.d(accessTokenAppId)
                            p?.a(appEvent)
                        }
                        // i_2.d is called right away only when the mode from m_2.a_2.b() is not
                        // EXPLICIT_ONLY and c.c() is greater than i_2.b. Otherwise the 15-second
                        // schedule is made only if i_2.e is null.
                        if (com.facebook.appevents.m_2.a_2.b() != com.facebook.appevents.l_2.EXPLICIT_ONLY &&
                            com.facebook.appevents.i_2.c.c() > com.facebook.appevents.i_2.b
                        ) {
                            com.facebook.appevents.i_2.d(com.facebook.appevents.p_2.EVENT_THRESHOLD)
                        } else if (com.facebook.appevents.i_2.e == null) {
                            // The handle from the schedule is stored in i_2.e, so later events
                            // skip scheduling while that field stays non-null.
                            com.facebook.appevents.i_2.e = com.facebook.appevents.i_2.d_3.schedule(
                                com.facebook.appevents.i_2.f,
                                15L,
                                TimeUnit.SECONDS
                            )
                        }
                    } catch (th: Throwable) {
                        SafeInvoker.report(com.facebook.appevents.i_2::class.java, th)
                    }
                }
            }
            4 -> {
                val presenter = d_3 as AppBackupManagerPresenter
                val path = e as String
                val file = File(path)
                // Deletion is tried only for an existing regular file. A directory or a missing
                // path gives false without touching the disk.
                val deleted = if (file.isFile && file.exists()) file.delete() else false
                // The result is posted to presenter.mainHandler, so PresenterCallbackTask runs on
                // that handler's thread and not on the thread running this task.
                presenter.mainHandler.post(PresenterCallbackTask(presenter, deleted))
            }
            5 -> {
                val fragment = d_3 as HomeFragment
                val activity = e as Activity
                DataFormatter.applyWindowStyle(activity.window, fragment.currentColor)
            }
            6 -> {
                val cleaner = d_3 as ScreenshotCleaner
                val callback = e as Consumer<List<Any>>
                val res = ArrayList<Any>()
                val recycleBinDao = cleaner.recycleBinDao
                // One clock reading bounds both ends of the window, so the two limits are exactly
                // 7 * 86,400,000 = 604,800,000 ms apart. For example, now = 1,000,000,000,000
                // selects rows with deleted_time from 999,395,200,000 up to but not including
                // 1,000,000,000,000.
                val currentTimeMillis = System.currentTimeMillis()
                val rawQuery: Cursor = recycleBinDao.dbHelper.readableDatabase.query(
                    "screenshot_recycle_bin",
                    null,
                    "deleted_time >= ? AND deleted_time < ?",
                    arrayOf(
                        (currentTimeMillis - 7 * 86400000L).toString(),
                        currentTimeMillis.toString()
                    ),
                    null,
                    null,
                    null
                )
                // The use block closes the cursor even if getRecycleItem throws. In that case the
                // callback is never invoked.
                ScreenshotRecycleCursor(rawQuery).use { recycleCursor ->
                    if (recycleCursor.moveToFirst()) {
                        do {
                            res.add(recycleCursor.getRecycleItem())
                        } while (recycleCursor.moveToNext())
                    }
                }
                // With no matching rows, moveToFirst returns false and the callback receives an
                // empty list.
                callback.accept(res)
            }
            7 -> {
                val activity = d_3 as WifiSecurityMainActivity
                val result = e as ScanResult2
                // The second argument is always false, and the third is true only when resultCode
                // is exactly 0.
                WifiSecurityMainActivity.setResultState(activity.resultView, false, result.resultCode == 0)
            }
            8 -> {
                val presenter = d_3 as WifiSecurityMainPresenter
                val result = e as ScanResult2
                // The view may be null, and then the scan result is dropped without any call.
                val mVar = presenter.view as MainView?
                mVar?.onScanResult(result)
            }
            9 -> {
                val presenter = d_3 as WifiSecurityWhiteListPresenter
                val item = e as WifiItem
                // As in the branch above, a null view means the loaded item is silently dropped.
                val mVar2 = presenter.view as WhiteListView?
                mVar2?.onWhiteListLoaded(item)
            }
            10 -> {
                // d_3 is only type-checked here. deliverMessage is static and receives just the
                // task.
                d_3 as PlayerWorker
                val task = e as PlayerTask
                try {
                    PlayerWorker.deliverMessage(task)
                } catch (ex: PlayerError) {
                    LogUtil.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", ex)
                    // The checked PlayerError is logged and then rethrown wrapped in
                    // RuntimeException, so run() still fails loudly on whichever thread executes
                    // it.
                    throw RuntimeException(ex)
                }
            }
            11 -> {
                val dispatcher = d_3 as AudioEvents.Dispatcher
                val error = e as Exception
                // The error is forwarded unchanged to the dispatcher's listener on the thread
                // running this task.
                dispatcher.listener.onSinkError(error)
            }
            12 -> {
                val dVar = d_3 as com.google.android.exoplayer2.drm.b.d
                val format = e as TrackFormat
                val manager = dVar.`this$0`
                // Work happens only when manager.p is non-zero and dVar.e is false. In that case
                // manager.t must be non-null, because the !! throws NullPointerException
                // otherwise.
                if (manager.p != 0 && !dVar.e) {
                    val looper: Looper = manager.t!!
                    // The value from manager.e is stored in dVar.d before dVar is added to
                    // manager.n, so anything reading n finds d already set.
                    dVar.d = manager.e(looper, dVar.c, format, false)
                    manager.n.add(dVar)
                }
            }
            13 -> {
                val request = d_3 as com.google.android.exoplayer2.drm.e_2.a_2
                (e as com.google.android.exoplayer2.drm.e_2).q(request.a, request.b)
            }
            14 -> {
                androidx.compose.animation.EventMapHelper.discard(d_3)
                // This branch always ends in a NullPointerException.
                throw NullPointerException()
            }
            15 -> {
                val watcher = d_3 as NetworkTypeWatcher
                (e as NetworkTypeWatcher.Listener).onNetworkTypeChanged(watcher.getNetworkType())
            }
            16 -> {
                val dispatcher = d_3 as VideoEvents.Dispatcher
                val stats = e as DecoderStats
                // The decoder counters are handed to the listener as-is.
                dispatcher.listener.reportCounters(stats)
            }
            17 -> {
                val runnable2 = d_3 as Runnable
                val completion = e as TaskFuture.Completion
                try {
                    runnable2.run()
                } catch (ex: Exception) {
                    (completion as TaskFuture.Handle).`this$0`.setException(ex)
                    // The exception is rethrown after being recorded, so the thread running the
                    // task also sees it.
                    throw ex
                }
            }
            18 -> {
                SmaatoSdkRepository.e(
                    d_3 as com.smaato.sdk.core.util.fi.Consumer<Exception>,
                    e as Exception
                )
            }
            19 -> {
                SmaatoSdkRepository.o(
                    d_3 as com.smaato.sdk.core.util.fi.Consumer<AdResponse>,
                    e as AdResponse
                )
            }
            20 -> {
                val call = d_3 as com.smaato.sdk.core.network.f_2
                val callback = e as Callback
                try {
                    val response: Response = call.call()
                    // use closes the response once onResponse returns, so the callback must not
                    // keep the response for later reading.
                    response.use {
                        callback.onResponse(call, it)
                    }
                } catch (e2: Exception) {
                    // The cause chain is walked to find the first IOException, which becomes the
                    // failure. For example, a RuntimeException caused by a SocketTimeoutException
                    // reports that timeout. A chain with no IOException ends at null and reports a
                    // new IOException wrapping Throwable("Unknown Error").
                    var th3: Throwable? = e2
                    var failure: IOException
                    while (true) {
                        if (th3 == null) {
                            val unknownError = Throwable("Unknown Error")
                            failure = IOException(unknownError)
                            break
                        }
                        if (th3 is IOException) {
                            failure = th3
                            break
                        }
                        th3 = th3.cause
                    }
                    callback.onFailure(call, failure)
                }
            }
            21 -> {
                val runner = d_3 as SerialRunner
                val runnable4 = e as Runnable
                // running is cleared before runnable4 starts, so code that checks the flag during
                // or after the run already sees false.
                runner.running.set(false)
                runnable4.run()
            }
            22 -> {
                val tracker = d_3 as AppStateTracker
                val activity = e as Activity
                // Nothing happens when checkVisible(false) returns true. Otherwise inForeground is
                // set false before any listener is notified, so listeners reading it see the new
                // state.
                if (!DataFormatter.checkVisible(false)) {
                    val msg = "onBackground. activity: $activity"
                    AppStateTracker.logger.debug(msg)
                    tracker.inForeground = false
                    // listeners is cast to ArrayList and iterated directly, so it must hold that
                    // type at run time.
                    for (listener in tracker.listeners as ArrayList<AppStateTracker.Listener>) {
                        listener.onBackground()
                    }
                }
            }
            23 -> {
                val huaweiPermissionHelper = d_3 as HuaweiPermissionHelper
                val activity = e as Activity
                // The settings screen is opened first and the guide dialog is started after it.
                huaweiPermissionHelper.openProtectedAppsSettings(activity)
                val emuiVersion = huaweiPermissionHelper.emuiVersion
                // Thresholds pick the guide code: a version below 5.0 gives 16, 8.0 or higher
                // gives 21, and anything in between gives 17. For example, 5.1 selects 17 and 8.0
                // selects 21.
                if (emuiVersion < 5.0) {
                    CommonGuideDialogActivity.showGuide(16, activity)
                } else if (emuiVersion >= 8.0f) {
                    CommonGuideDialogActivity.showGuide(21, activity)
                } else {
                    CommonGuideDialogActivity.showGuide(17, activity)
                }
            }
            24 -> {
                d_3 as MiuiPermissionHelper
                val activity = e as Activity
                // Below API 26 the older guide activity is started, and from API 26 on the other
                // one is.
                val intent = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    Intent(activity, MiuiOldAndHuaweiNewAntiKilledGuideDialogActivity::class.java)
                } else {
                    Intent(activity, MiuiAntiKilledGuideDialogActivity::class.java)
                }
                activity.startActivity(intent)
            }
            25 -> {
                d_3 as OppoPermissionHelper
                val activity = e as Activity
                // flag becomes true whenever no Exception escapes the block. On API 26 and up an
                // ActivityNotFoundException is logged inside and flag stays true, and a null
                // launch intent opens nothing but also leaves flag true.
                val flag = try {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        val intent2 = Intent()
                        intent2.setClassName("com.coloros.safecenter", "com.coloros.safecenter.FakeActivity")
                        activity.startActivity(intent2)
                    } else {
                        try {
                            val launchIntent = activity.packageManager
                                .getLaunchIntentForPackage("com.colors.phonemanager")
                            if (launchIntent != null) {
                                launchIntent.setPackage("com.colors.phonemanager")
                                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                activity.startActivity(launchIntent)
                            }
                        } catch (ex: ActivityNotFoundException) {
                            DataFormatter.logger.error(null, ex)
                        }
                    }
                    true
                } catch (th4: Exception) {
                    OppoPermissionHelper.logger.error("OppoPermissionUtil open safe center failed", th4)
                    false
                }
                if (flag) {
                    val intent3 = Intent()
                    val pkgname = activity.packageName
                    // The component is built from the app's own package name, and
                    // FLAG_ACTIVITY_NEW_TASK is added to the intent before launch.
                    val comp = ComponentName(pkgname, "com.welvelix.common.permissionguide.activity.BlackBackgroundCommonGuideDialogActivity")
                    intent3.setComponent(comp)
                    intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent3.putExtra("SayWhat", 50)
                    // A failure to start the guide is logged and not rethrown, so run() completes
                    // normally.
                    try {
                        activity.startActivity(intent3)
                    } catch (ex: Exception) {
                        OppoPermissionHelper.logger.error("OppoPermissionUtil perform CallItem failed", ex)
                    }
                }
            }
            26 -> {
                val service = d_3 as ForegroundHostService
                val intent3 = e as Intent?
                if (intent3 != null && intent3.hasExtra("fgs:start_token")) {
                    val token = intent3.getStringExtra("fgs:start_token")
                    if (token != null) {
                        // The token is removed from startTokens, so each callback fires at most
                        // once. An unknown token yields null, and nothing is invoked after the log
                        // line.
                        val callback = ForegroundStarter.getInstance(service).startTokens
                            .remove(token) as ForegroundStarter.StartRequest.Callback?
                        ForegroundStarter.logger.debug("==> handleStartToken, token: $token, callback: $callback")
                        callback?.onStarted()
                    }
                }
            }
            else -> {
                // Every c not matched above reaches this branch, and the casts here fail if the
                // arguments are not a SubscriptionRefresher and a SubscriptionInfo.
                val refresher = d_3 as SubscriptionRefresher
                val subscription = e as SubscriptionInfo
                val controller = refresher.controller
                val licenseApi = controller.licenseApi
                val context: Context = controller.context
                val packageName = context.packageName
                val productId = subscription.productId
                val purchaseToken = subscription.purchaseToken
                AdIdProvider.getInstance()
                val adId = AdIdProvider.fetchAdvertisingId(context)
                var result: SubscriptionInfo? = null
                try {
                    // An IOException or QueryException is logged and leaves result null, so the
                    // stored license is left unchanged.
                    result = licenseApi.client.querySubscription(packageName, productId, purchaseToken, adId)
                } catch (ex: IOException) {
                    LicenseApi.logger.error("Failed to queryPlayIabSubProducttrack purchase for network io error ", ex)
                } catch (ex: QueryException) {
                    LicenseApi.logger.error("Failed to queryPlayIabSubProductAsync with error ", ex)
                }
                if (result != null) {
                    val isActive = result.isActive
                    val licenseManager = controller.licenseManager
                    // A fresh license is saved only when the result is active and expiryTime is
                    // later than now. For example, an active result whose expiryTime has already
                    // passed takes the else path.
                    if (isActive && result.expiryTime > System.currentTimeMillis()) {
                        SubscriptionController.logger.debug("update local sub license")
                        licenseManager.saveLicense(result)
                    } else {
                        SubscriptionController.logger.debug("sub expired")
                        // Otherwise a FreeLicenseInfo with licenseType and licenseStatus set to 1
                        // replaces the stored license.
                        val license: LicenseInfo = FreeLicenseInfo()
                        license.licenseType = 1
                        license.licenseStatus = 1
                        licenseManager.saveLicense(license)
                    }
                }
            }
        }
    }
}
