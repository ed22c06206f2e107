/*
 * A single Runnable that carries an opcode and two untyped arguments, and on run() casts those
 * arguments to the types the chosen branch expects, then performs one action on the calling
 * thread. Most branches forward to a static helper. Others record battery history, store a
 * preference pair, open tool screens from a grid click, launch permission settings and their guide
 * screens, or delete a Wi-Fi whitelist row. Several branches post a further runnable to a handler,
 * so work started here can continue on another thread. Callers must pair each opcode with the
 * argument types its branch casts to, or run() throws ClassCastException.
 */
package androidx.browser.trusted

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import apkcleanup.AppConstants
import apkinfo.UpdatedApkInfo
import apknotice.UpdatedApkNotifier
import helper.AppDiaryHelper
import app.applock.AppLockHelper
import batterydata.BatteryReading
import app.battery.monitor.BatteryHistory
import app.battery.monitor.BatteryInfoSampler
import com.applovin.exoplayer2.b.e0_2
import com.applovin.exoplayer2.m.n_2
import com.chartboost.sdk.ads.Banner
import com.chartboost.sdk.ads.Rewarded
import com.chartboost.sdk.callbacks.BannerCallback
import com.chartboost.sdk.callbacks.RewardedCallback
import com.chartboost.sdk.impl.g1_2
import com.chartboost.sdk.impl.m8_2
import com.facebook.appevents.v_2
import com.alsato.security.antivirus.R
import com.alsato.security.appdiary.ui.activity.AppDiaryActivity
import com.alsato.security.appmanager.ui.activity.AppManagerActivity
import com.alsato.security.elvifen.ui.activity.ScanElviFenActivity
import com.alsato.security.clipboardmanager.ui.activity.ClipboardManagerActivity
import com.alsato.security.devicestatus.ui.activity.DeviceStatusActivity
import com.alsato.security.duplicatefiles.ui.activity.DuplicateFilesMainActivity
import com.alsato.security.emptyfolder.ui.activity.EmptyFolderMainActivity
import com.alsato.security.selmemex.ui.activity.SelmeMexMainActivity
import com.alsato.security.main.ui.view.AdvancedToolsGridView
import com.alsato.security.networkspeed.ui.activity.PrepareNetworkSpeedTestActivity
import com.alsato.security.networktraffic.ui.activity.NetworkTrafficMainActivity
import com.alsato.security.telsara.ui.activity.TelsaRaMainActivity
import com.alsato.security.permissionmanager.ui.activity.PermissionManagerMainActivity
import com.alsato.security.permissionmanager.ui.persenter.PermissionManagerAppPresenter
import com.alsato.security.recentapp.ui.activity.RecentAppMainActivity
import com.alsato.security.calvovia.ui.activity.ScreenshotMainActivity
import com.alsato.security.securebrowser.ui.activity.WebBrowserActivity
import com.alsato.security.alvavel.ui.activity.AlvaVelMainActivity
import com.alsato.security.melmerel.ui.activity.MelmeRelMainActivity
import com.alsato.security.wifisecurity.ui.activity.WifiSecurityMainActivity
import com.alsato.security.wifisecurity.ui.presenter.WifiSecurityWhiteListPresenter
import com.google.firebase.perf.util.Timer
import com.smaato.sdk.core.linkhandler.LinkHandler
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository
import com.smaato.sdk.core.util.Threads
import com.smaato.sdk.core.util.fi.Consumer
import com.smaato.sdk.interstitial.viewmodel.InterstitialAdViewModel
import com.smaato.sdk.nativead.view.RendererHelper
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView
import com.smaato.sdk.video.vast.tracking.VastBeaconTracker
import com.welvelix.common.permissionguide.activity.CommonAnimGuideEnableDialogActivity
import com.welvelix.common.permissionguide.activity.VivoAntiKilledGuideDialogActivity
import guard.CrashGuard
import deferred.TrustedProviderResult
import gaugedata.TimerHandle
import timing.TimerRegistry
import app.home.AdvancedFragment
import intents.IntentHandler
import java.util.concurrent.atomic.AtomicBoolean
import common.Logger
import net.pubnative.lite.sdk.analytics.ReportingController
import net.pubnative.lite.sdk.analytics.ReportingEvent
import net.pubnative.lite.sdk.utils.PNBitmapDownloader
import perflog.PerfLogger
import app.permission2.DefaultPermissionHelper
import app.permission2.HuaweiPermissionHelper
import app.permission2.MiuiPermissionHelper
import app.permission2.OppoPermissionHelper
import app.permission2.OverlayGuideRunnable
import permissiondata.AppPermissionList
import providers.ProviderHolder
import notificationcore.NotificationScheduler
import format.FileSizeFormatter
import toolclick.ToolClickHandler
import model.ScanResult2
import model.WifiItem

/**
 * Runnable holding an opcode and two untyped arguments. run() picks a branch by opcode and casts
 * first and second to that branch's types. Any opcode not matched, such as 25 or a negative value,
 * falls through to the last branch, so it must still carry a PNBitmapDownloader and an Exception.
 */
class DispatchRunnable(opcode: Int, f: Any?, s: Any?) : Runnable {
    /**
     * Selects the branch in run(). It is fixed at construction and never changes, so one instance
     * always performs the same action each time it runs.
     */
    val opcode: Int
    /**
     * First argument, typed only as Any?. Each branch casts it, so a null or wrongly typed value
     * makes that branch throw a ClassCastException or NullPointerException.
     */
    val first: Any?
    val second: Any?
    
    init {
        this.opcode = opcode
        first = f
        second = s
    }
    
    /**
     * Runs exactly one branch per call and returns nothing. Any result is delivered through side
     * effects or through runnables posted to other handlers.
     */
    public override fun run() {
        when (opcode) {
            // Opcodes 0 to 3 are pure forwarding: the two arguments are cast and passed unchanged,
            // in order, to a static helper.
            0 -> TrustedWebActivityServiceConnectionPool.a(
                first as TrustedWebActivityServiceConnectionPool,
                second as Uri
            )
            
            1 -> n_2.a_2.a(first as n_2.a_2, second as Exception)
            
            2 -> g1_2.d(
                first as BannerCallback, second as Banner
            )
            
            3 -> m8_2.a(
                first as RewardedCallback, second as Rewarded
            )
            
            // Stores a string key and value through v_2's editor, unless CrashGuard reports v_2 as
            // crashing. If d reads false, b() runs first, before c is used. Any Throwable is
            // handed to CrashGuard instead of escaping run(), so a failing write never reaches the
            // posting thread.
            4 -> {
                val key = first as String
                val value = second as String
                if (!CrashGuard.isCrashing(v_2::class.java)) {
                    try {
                        if (!v_2.d.get()) {
                            v_2.b()
                        }
                        // apply() queues the write and returns without waiting for it to finish.
                        v_2.c.edit().putString(key, value).apply()
                    } catch (e1: Throwable) {
                        CrashGuard.handleThrowable(v_2::class.java, e1)
                    }
                }
            }
            
            5 -> {
                val sampler = first as BatteryInfoSampler
                val reading = second as BatteryReading
                val monitor = sampler.monitor
                val history = BatteryHistory.getInstance()
                // Level 0 on every call, level 1 once per 60 calls, level 2 once per 3600 calls
                history.addRecord(reading, 0)
                // Taking the counter modulo 60 before testing it keeps the value in 0..59, so it
                // cannot grow without bound. Example: the first call sees 0 and writes a level 1
                // record, then the counter becomes 1. The 61st call sees 60 % 60 = 0 and writes
                // another, so level 1 records land on calls 1, 61, 121 and so on.
                monitor.minuteTick %= 60
                if (monitor.minuteTick == 0) {
                    history.addRecord(reading, 1)
                }
                monitor.minuteTick++
                monitor.hourTick %= 3600
                if (monitor.hourTick == 0) {
                    history.addRecord(reading, 2)
                }
                monitor.hourTick++
            }
            
            6 -> {
                // Tracks the key in second against the record's current() value, read at the
                // moment this runs rather than when the runnable was built.
                val record = first as AppDiaryHelper.UsageRecord
                AppDiaryHelper.track(second as String, record.current())
            }
            
            7 -> {
                val context = first as Context
                val info = second as UpdatedApkInfo
                val log: Logger = AppConstants.LOG
                // Shows a delete notice keyed by the APK id. Its title is an HTML string resource
                // filled with the APK name and its size from FileSizeFormatter. Html.fromHtml
                // turns the markup into styled text.
                UpdatedApkNotifier.getInstance(context)
                    .showDeleteNotice(
                        info.id,
                        Html.fromHtml(
                            context.getString(
                                R.string.title_delete_updated_apk,
                                info.name,
                                FileSizeFormatter.format(1, info.size)
                            )
                        )
                    )
            }
            
            8 -> {
                val listener = first as AdvancedToolsGridView.ToolClickListener
                val clickedView = second as View
                val gridView = listener.gridView
                // The click flag is cleared before the listener check, so the grid accepts clicks
                // again even when no listener is set.
                gridView.isClicking = false
                if (gridView.onToolClickListener != null) {
                    val item = clickedView.tag as AdvancedToolsGridView.ToolItem
                    // The listener must be a ToolClickHandler whose fragment is an
                    // AdvancedFragment, or this cast throws. An id matching no case below does
                    // nothing.
                    val fragment: Fragment =
                        (gridView.onToolClickListener as ToolClickHandler).fragment as AdvancedFragment
                    val index = AdvancedFragment.DEFAULT_COLOR
                    when (item.id) {
                        "recent_apps" ->
                            fragment.startActivity(Intent(fragment.context, RecentAppMainActivity::class.java))
                        "clipboard_manager" ->
                            fragment.startActivity(Intent(fragment.context, ClipboardManagerActivity::class.java))
                        "similar_photos" ->
                            fragment.startActivity(Intent(fragment.context, AlvaVelMainActivity::class.java))
                        "device_status" ->
                            fragment.startActivity(Intent(fragment.context, DeviceStatusActivity::class.java))
                        "wifi_security" ->
                            fragment.startActivity(Intent(fragment.context, WifiSecurityMainActivity::class.java))
                        "app_manager" ->
                            fragment.startActivity(Intent(fragment.context, AppManagerActivity::class.java))
                        "network_traffic" ->
                            fragment.startActivity(Intent(fragment.context, NetworkTrafficMainActivity::class.java))
                        "network_speed_test" ->
                            fragment.startActivity(Intent(fragment.context, PrepareNetworkSpeedTestActivity::class.java))
                        "permission_manager" ->
                            fragment.startActivity(Intent(fragment.context, PermissionManagerMainActivity::class.java))
                        "notification_cleaner" -> {
                            // The scheduler starts only when the fragment has a context and
                            // AppDiaryHelper reports no permission. The cleaner screen opens in
                            // every case.
                            if (fragment.context != null && !AppDiaryHelper.hasPermission(fragment.context)) {
                                NotificationScheduler.getInstance(fragment.context).start()
                            }
                            fragment.startActivity(Intent(fragment.context, TelsaRaMainActivity::class.java))
                        }
                        "game_assistant" ->
                            fragment.startActivity(Intent(fragment.context, SelmeMexMainActivity::class.java))
                        "app_lock" -> {
                            // Gets the AppLockHelper instance for the fragment's context, then
                            // starts app lock with the fragment's activity. That activity is null
                            // when the fragment is not attached.
                            val appLockHelper = AppLockHelper.getInstance(fragment.context)
                            val activity: FragmentActivity? = fragment.activity
                            AppLockHelper.startAppLock(activity)
                        }
                        "big_files" ->
                            fragment.startActivity(Intent(fragment.context, ScanElviFenActivity::class.java))
                        "whatsapp_cleaner" ->
                            fragment.startActivity(Intent(fragment.context, MelmeRelMainActivity::class.java))
                        "screenshot_clean" ->
                            fragment.startActivity(Intent(fragment.context, ScreenshotMainActivity::class.java))
                        "app_diary" ->
                            fragment.startActivity(Intent(fragment.context, AppDiaryActivity::class.java))
                        "empty_folder_cleaner" ->
                            fragment.startActivity(Intent(fragment.context, EmptyFolderMainActivity::class.java))
                        "secure_browser" ->
                            fragment.startActivity(Intent(fragment.context, WebBrowserActivity::class.java))
                        "duplicate_file_cleaner" ->
                            fragment.startActivity(Intent(fragment.context, DuplicateFilesMainActivity::class.java))
                        else -> {
                        }
                    }
                }
            }
            
            9 -> {
                val presenter = first as PermissionManagerAppPresenter
                val permissionList = second as AppPermissionList
                // load() runs on this runnable's thread. The loaded list is then posted to the
                // presenter's handler as opcode 10 of PermissionPageRunnable, so the page update
                // runs on that handler's thread.
                val list = permissionList.load()
                presenter.handler.post(androidx.core.content.res.PermissionPageRunnable(10, presenter, list))
            }
            
            10 -> {
                val activity = first as WifiSecurityMainActivity
                val result = second as ScanResult2
                // The last argument is true only when the scan found zero issues. Example:
                // issueCount 0 gives true, and issueCount 2 gives false.
                WifiSecurityMainActivity.setScanResult(activity.scanResultItem, false, result.issueCount == 0)
            }
            
            11 -> {
                val presenter = first as WifiSecurityWhiteListPresenter
                val item = second as WifiItem
                val controller = presenter.whiteListManager
                val ssid = item.ssid
                // Deletes whitelist rows whose SSID matches, with the SSID bound as a query
                // argument. The follow-up, opcode 9 of e0_2, is posted to the presenter's main
                // handler only if at least one row was deleted. If nothing matched, nothing is
                // posted.
                if (controller.dao.dbHelper.readableDatabase
                        .delete("wifi_security_scan", "SSID=? ", arrayOf(ssid)) > 0
                ) {
                    presenter.mainHandler.post(e0_2(9, presenter, item))
                }
            }
            
            12 -> {
                val holder = first as ProviderHolder
                val result = second as TrustedProviderResult
                // A result may be provided only once. A second call finds delegate no longer
                // identical to EMPTY and throws.
                if (holder.delegate !== ProviderHolder.EMPTY) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // Taking the pending handler and storing the delegate under the holder's lock
                // makes both changes together. The handler is set to null so it cannot be handed
                // the result twice. It is called after the lock is released, so its work never
                // runs while the holder is locked.
                val callback = synchronized(holder) {
                    val pending = holder.pendingHandler
                    holder.pendingHandler = null
                    holder.delegate = result
                    pending
                }
                // If no handler is pending yet, nothing is invoked here; delegate has already
                // been stored.
                callback?.handle(result)
            }
            
            13 -> {
                val handler = first as IntentHandler
                // Only the Intent is used. The static handleIntent processes it, and the
                // IntentHandler instance plays no part.
                IntentHandler.handleIntent(second as Intent)
            }
            
            14 -> {
                val registry = first as TimerRegistry
                val timer = second as Timer
                val logger: PerfLogger = TimerRegistry.logger
                // createEntry may return null for this timer. Only a non-null entry is added to
                // the registry's entries.
                val entry: TimerHandle? = registry.createEntry(timer)
                if (entry != null) {
                    registry.entries.add(entry)
                }
            }
            
            // Opcodes 15 to 20 forward to static helpers. Casts to List<*> and Set<*> check only
            // the collection type, not the element types, because generic types are erased at run
            // time.
            15 -> LinkHandler.c(
                first as LinkHandler, second as List<*>
            )
            
            16 -> SmaatoSdkRepository.i(
                first as Consumer<*>, second as Throwable
            )
            
            17 -> Threads.c(
                first as Runnable,
                second as AtomicBoolean
            )
            
            18 -> InterstitialAdViewModel.a.a(
                first as InterstitialAdViewModel.a, second as Activity
            )
            
            19 -> RendererHelper.a(
                first as View, second as RichMediaAdContentView
            )
            
            20 -> VastBeaconTracker.a(
                first as VastBeaconTracker, second as Set<*>
            )
            
            21 -> {
                val helper = first as HuaweiPermissionHelper
                val activity = second as Activity
                val log: Logger = HuaweiPermissionHelper.logger
                // Opens the overlay-permission settings screen for this app, naming the package
                // through a "package:" URI.
                activity.startActivity(
                    Intent(
                        "android.settings.action.MANAGE_OVERLAY_PERMISSION",
                        Uri.parse("package:" + activity.packageName)
                    )
                )
                // The guide is posted to the main looper 500 ms later, so it is queued after the
                // settings activity has been started rather than at the same moment.
                Handler(Looper.getMainLooper()).postDelayed(OverlayGuideRunnable(activity, 0), 500L)
            }
            
            22 -> {
                val helper = first as MiuiPermissionHelper
                val activity = second as Activity
                val log: Logger = MiuiPermissionHelper.logger
                val intent = Intent()
                // Opens the notification settings for this app by passing its package name as the
                // APP_PACKAGE extra. The guide dialog's message is then built by inserting the
                // floating-notification label into the find-and-enable string.
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.putExtra("android.provider.extra.APP_PACKAGE", activity.packageName)
                activity.startActivity(intent)
                CommonAnimGuideEnableDialogActivity.showGuide(
                    activity,
                    false,
                    activity.getString(
                        R.string.dialog_msg_find_and_enable,
                        activity.getString(R.string.floating_notification)
                    ),
                    activity.getString(R.string.floating_notification)
                )
            }
            
            23 -> {
                val helper = first as OppoPermissionHelper
                val activity = second as Activity
                val log: Logger = OppoPermissionHelper.logger
                // Unlike opcode 21, this settings intent carries no package URI.
                activity.startActivity(Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION"))
                val intent = Intent()
                // Names the guide activity by its class-name string within this app's package,
                // instead of by a class reference. The flag and the "SayWhat" extra are passed to
                // that activity as they are.
                intent.component = ComponentName(
                    activity.packageName,
                    "com.welvelix.common.permissionguide.activity.BlackBackgroundCommonGuideDialogActivity"
                )
                intent.addFlags(268435456)
                intent.putExtra("SayWhat", 3)
                activity.startActivity(intent)
            }
            
            24 -> {
                val helper = first as DefaultPermissionHelper
                val activity = second as Activity
                val log: Logger = DefaultPermissionHelper.logger
                // Only the guide activity is launched here. No settings screen is opened first.
                activity.startActivity(Intent(activity, VivoAntiKilledGuideDialogActivity::class.java))
            }
            
            // Opcode 26 and the fallback branch both forward their two cast arguments unchanged to
            // a static helper.
            26 -> ReportingController.b(
                first as ReportingController,
                second as ReportingEvent
            )
            
            else -> PNBitmapDownloader.b(
                first as PNBitmapDownloader, second as Exception
            )
        }
    }
}
