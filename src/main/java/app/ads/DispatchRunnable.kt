/*
 * Bundles many unrelated deferred tasks into one Runnable: run branches on type and casts target
 * and argument to the classes that branch needs. The branches cover ad SDK callbacks, player and
 * audio events, screenshot loading and removal, settings-guide navigation and billing price
 * handling. The two fields are read-only and no other state is kept here. The branches that change
 * presenter data lock on the presenter, so they cannot interleave with other code synchronized on
 * the same object. Because the values are untyped, pairing a type code with the wrong objects
 * fails with ClassCastException only when run executes.
 */
package app.ads

import android.app.Activity
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.media.AudioTrack
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.text.TextUtils
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.util.Consumer
import contract.AppsScanView as AntivirusAppsView
import audio.AudioRendererListener
import audio.AudioSinkImpl
import app.iap.BillingManager as BillingController
import billing.BillingSupport
import billing.PurchaseStore as LicensePrefs
import collections.ListUtils
import com.adtiny.core.AdsCore
import com.chartboost.sdk.ads.Interstitial
import com.chartboost.sdk.ads.Rewarded
import com.chartboost.sdk.callbacks.InterstitialCallback
import com.chartboost.sdk.callbacks.RewardedCallback
import com.chartboost.sdk.impl.c6_2
import com.chartboost.sdk.impl.m8_2
import com.alsato.security.antivirus.ui.presenter.AntivirusAppsPresenter
import com.alsato.security.batteryinfo.ui.activity.BatteryInfoMainActivity
import com.alsato.security.common.avengine.model.ScanResult
import com.alsato.security.calvovia.model.ScreenshotImage
import com.alsato.security.calvovia.ui.presenter.ScreenshotMainPresenter
import com.alsato.security.calvovia.ui.presenter.ScreenshotRecycleBinPresenter
import com.google.firebase.perf.util.Timer
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.smaato.sdk.core.appbgdetection.AppBackgroundAwareHandler
import com.smaato.sdk.core.mvvm.model.AdResponse
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository
import com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications
import com.smaato.sdk.rewarded.EventListener
import com.smaato.sdk.rewarded.RewardedRequestError
import com.smaato.sdk.rewarded.viewmodel.RewardedAdEventListenerNotifications
import com.smaato.sdk.video.vast.widget.element.VastElementView
import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity
import com.welvelix.license.ui.presenter.LicenseUpgradePresenter
import com.welvelix.license.ui.presenter.IabQueryCallback as PricesQueryHandler
import com.welvelix.license.ui.presenter.IabItemsErrorHandler as SkuQueryListenerImpl
import safety.SafeInvoker
import gauge.GaugeCollector
import guide.DelayedGuideRunnable
import licensemodel.BillingPeriod
import licensemodel.InAppProduct
import licensemodel.LicenseTypes
import model.PurchaseRecord as Product
import license.LicenseOffer as Sku
import licensemodel.SubsProduct
import upgrade.LicenseUpgradeView
import logging.CrashReporter
import media.ConditionLatch
import net.pubnative.lite.sdk.viewability.ViewabilityManager
import org.json.JSONException
import org.json.JSONObject
import perf.PerfPrefsCache
import permissionguide.BackgroundOptimizeGuide
import permissionguide.SettingsPermissionGuide
import permissionguide.ShowGuideTask
import permissionguide.VivoSecureGuide
import screenshot.cleanup.ScreenshotCleaner as ScreenshotLoader
import screenshotfilter.RemovedImageFilter
import junk.JunkItemGroup
import app.calvovia.view.JunkGroupView
import app.calvovia.view.JunkLoadView
import storage.StoragePermissions
import tasks.ViewUpdateTask
import ui.InAppOrderInfo
import java.util.Collections
import java.util.LinkedList

/**
 * Runnable whose work is chosen by [type]; [target] and [argument] are the values it works on.
 */
class DispatchRunnable(
    val type: Int,
    val target: Any?, val argument: Any?
) : Runnable {

    /**
     * Under the presenter's lock, drops the image map's keys from the presenter and, when a view
     * is attached, switches that view to its empty state; with no view attached, only the data
     * changes.
     */
    private fun removeFromRecycleBin() {
        val presenter = target as ScreenshotRecycleBinPresenter
        val images = argument as Map<*, *>
        synchronized(presenter) {
            // The map's keys are used as the ids to remove; the values are not passed to the
            // presenter.
            presenter.removeItems(images.keys as Set<String>)
            val view = presenter.view as JunkLoadView?
            if (view != null) {
                ArrayList(images.values)
                view.showEmptyView()
            }
        }
    }

    /**
     * Flushes and releases the track, then, whether or not the release throws, opens the latch and
     * decrements the shared pending count.
     */
    private fun releaseAudioTrack() {
        val audioTrack = target as AudioTrack
        val releasedCondition = argument as ConditionLatch
        try {
            audioTrack.flush()
            audioTrack.release()
        } finally {
            // Opening the latch in finally means a thread waiting on it is unblocked even if flush
            // or release throws.
            releasedCondition.open()
            // The count and the executor field change together under releaseLock; with two pending
            // releases, the first to finish leaves 1 and keeps the executor, and the second brings
            // the count to 0 and shuts the executor down.
            synchronized(AudioSinkImpl.releaseLock) {
                // The shared release executor is shut down once the last pending release is done.
                if (--AudioSinkImpl.pendingReleaseCount == 0) {
                    AudioSinkImpl.releaseExecutor.shutdown()
                    AudioSinkImpl.releaseExecutor = null
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Each code selects one branch; the else branch handles every code not listed, including
        // negative ones.
        when (type) {
            // Notifies the callback, passing it the ad context held by the task.
            0 -> {
                val task = target as AdCallbackTask
                val callback = argument as AdsCore.Callback
                AdCallbackHelper.notifyCallback(task.adContext, callback)
            }

            // Codes 1 to 4 pass the stored pair unchanged to static helpers.
            1 -> com.applovin.exoplayer2.b.g_2.a_2.j(
                target as com.applovin.exoplayer2.b.g_2.a_2,
                argument as Exception
            )

            2 -> com.applovin.exoplayer2.d.g_2.a_2.e(
                target as com.applovin.exoplayer2.d.g_2.a_2,
                argument as com.applovin.exoplayer2.d.g_2
            )

            3 -> c6_2.a(target as InterstitialCallback, argument as Interstitial)

            4 -> m8_2.b(target as RewardedCallback, argument as Rewarded)

            // The flush helper runs only while its owner class is not marked disabled, and any
            // Throwable it raises goes to the handler instead of escaping run.
            5 -> {
                val accessTokenAppId = target as com.facebook.appevents.a_2
                val appEvents = argument as com.facebook.appevents.u_2
                if (!SafeInvoker.isObjectDisabled(com.facebook.appevents.i_2::class.java)) {
                    try {
                        com.facebook.appevents.j_2.a(accessTokenAppId, appEvents)
                    } catch (e: Throwable) {
                        SafeInvoker.handleThrowable(com.facebook.appevents.i_2::class.java, e)
                    }
                }
            }

            6 -> (target as com.facebook.internal.q_2.b).onSuccess()

            // The scan result is delivered only while the presenter still has a view; if the view
            // is null, the result is dropped.
            7 -> {
                val scanCallback = target as AntivirusAppsPresenter.ScanCallback
                val scanResult = argument as ScanResult
                val view = scanCallback.`this$0`.view as AntivirusAppsView?
                if (view != null) {
                    view.showScanResult(scanResult)
                }
            }

            8 -> {
                val activity = target as BatteryInfoMainActivity
                val text = argument as String
                activity.infoContainer.visibility = 0
                activity.statusTextView.showText(text, true)
            }

            // Reads screenshot rows from MediaStore on whatever thread runs this task and hands
            // the list to the consumer; without storage permission the consumer is still called,
            // with an empty list.
            9 -> {
                val loader = target as ScreenshotLoader
                val consumer = argument as Consumer<List<ScreenshotImage>>
                val context: Context = loader.context
                // From API 30 (Build.VERSION_CODES.R) permission is checked through the helper,
                // and earlier versions check the write-external-storage permission directly.
                val hasPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) StoragePermissions.hasStoragePermission(context)
                else ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") == 0
                val images = LinkedList<ScreenshotImage>()
                if (hasPermission) {
                    // Only rows whose bucket display name equals the loader's bucket constant are
                    // returned, with all columns and no sort order.
                    val cursor = context.contentResolver.query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, "bucket_display_name=?",
                        arrayOf(ScreenshotLoader.BUCKET_NAME), null
                    )
                    // use closes the cursor even if mapping a row throws; a null cursor skips
                    // straight to delivering the empty list.
                    cursor?.use {
                        if (it.moveToFirst()) {
                            val columnCount = it.columnCount
                            if (columnCount > 0) {
                                do {
                                    // Each row is copied into JSON so Gson can map it onto the model.
                                    val json = JsonObject()
                                    for (i in 0 until columnCount) {
                                        val columnName = it.getColumnName(i)
                                        // Null and blob columns match no branch and are left out
                                        // of the JSON, so the matching model fields keep Gson's
                                        // defaults.
                                        when (it.getType(i)) {
                                            Cursor.FIELD_TYPE_INTEGER -> json.addProperty(columnName, it.getLong(i))
                                            Cursor.FIELD_TYPE_FLOAT -> json.addProperty(columnName, it.getDouble(i))
                                            Cursor.FIELD_TYPE_STRING -> json.addProperty(columnName, it.getString(i))
                                        }
                                    }
                                    val image = Gson().fromJson(json, ScreenshotImage::class.java)
                                    // Rows with no data path, or whose path ends in anything other
                                    // than .png or .jpg, are dropped; the check is case-sensitive,
                                    // so a path ending in .PNG is excluded.
                                    if (!TextUtils.isEmpty(image.data) && (image.data.endsWith(".png")
                                                || image.data.endsWith(".jpg"))
                                    ) {
                                        images.add(image)
                                    }
                                } while (it.moveToNext())
                            }
                        }
                    }
                }
                // The consumer receives an ArrayList copy that is separate from the local
                // LinkedList.
                consumer.accept(ArrayList(images))
            }

            // Under the presenter's lock, removes the given paths from the flat image list, from
            // each group and from the selection, then refreshes the view if one is attached.
            10 -> {
                val presenter = target as ScreenshotMainPresenter
                val paths = argument as Set<String>
                synchronized(presenter) {
                    val remainingImages =
                        ListUtils.filter(presenter.images, androidx.core.view.inputmethod.MultiInterfaceCallback(paths, 14))
                    // The list is cleared and refilled rather than replaced, so any other holder
                    // of the same list object sees the change.
                    presenter.images.clear()
                    presenter.images.addAll(remainingImages)
                    val iterator = presenter.imageGroups.listIterator()
                    while (iterator.hasNext()) {
                        val group = iterator.next() as JunkItemGroup
                        val groupImages = ListUtils.filter(group.screenshots, RemovedImageFilter(paths, 0))
                        // A group left with no screenshots is removed through the iterator, which
                        // avoids a ConcurrentModificationException while walking the list; for
                        // example, a group of 2 images that are both in paths disappears, while a
                        // group of 3 with 1 removed keeps the other 2.
                        if (groupImages.isEmpty()) {
                            iterator.remove()
                            continue
                        }
                        group.screenshots.clear()
                        group.screenshots.addAll(groupImages)
                    }
                    for (path in paths) {
                        presenter.selectedIds.remove(path)
                    }
                    val view = presenter.view as JunkGroupView?
                    if (view != null) {
                        // The count shown is the number of paths requested, not the number of
                        // images actually found and removed.
                        view.showGroupCount(paths.size)
                        // The view gets a read-only wrapper around the live group list, not a
                        // copy.
                        view.showGroups(Collections.unmodifiableList(presenter.imageGroups as List<JunkItemGroup>))
                    }
                }
            }

            11 -> removeFromRecycleBin()

            12 -> {
                (target as TextView).visibility = 0
                (argument as TextView).visibility = 0
            }

            13 -> {
                val dispatcher = target as AudioRendererListener.EventDispatcher
                val decoderName = argument as String
                dispatcher.listener.onDecoderReleased(decoderName)
            }

            14 -> releaseAudioTrack()

            15 -> {
                val eventDispatcher = target as com.google.android.exoplayer2.drm.e_2.a_2
                (argument as com.google.android.exoplayer2.drm.e_2).A(eventDispatcher.a, eventDispatcher.b)
            }

            // Creates the preferences only once: an existing instance is kept, and a null context
            // leaves the cache unset.
            16 -> {
                val prefsCache = target as PerfPrefsCache
                val context = argument as Context?
                if (prefsCache.sharedPreferences == null && context != null) {
                    prefsCache.sharedPreferences = context.getSharedPreferences("FirebasePerfSharedPrefs", 0)
                }
            }

            // A reading is stored only when the collector returns one; a null reading adds
            // nothing.
            17 -> {
                val collector = target as GaugeCollector
                val timer = argument as Timer
                val reading = collector.collectReading(timer)
                if (reading != null) {
                    collector.readings.add(reading)
                }
            }

            // Codes 18 to 22 pass the pair straight to static SDK helpers, so the threading and
            // error handling of those helpers apply here.
            18 -> AppBackgroundAwareHandler.a(target as AppBackgroundAwareHandler, argument as Runnable)

            19 -> SmaatoSdkRepository.k(
                target as com.smaato.sdk.core.util.fi.Consumer<*>,
                argument as AdResponse
            )

            20 -> EventListenerNotifications.h(
                target as EventListenerNotifications,
                argument as com.smaato.sdk.core.util.fi.Consumer<*>
            )

            21 -> RewardedAdEventListenerNotifications.h(target as EventListener, argument as RewardedRequestError)

            22 -> VastElementView.g(target as VastElementView, argument as String)

            // Codes 23 to 26 use only the activity held in argument and ignore target; this one
            // opens the app's notification settings and then starts the guide activity straight
            // after it.
            23 -> {
                val activity = argument as Activity
                val intent = Intent()
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.putExtra("android.provider.extra.APP_PACKAGE", activity.packageName)
                activity.startActivity(intent)
                CommonGuideDialogActivity.startGuide(36, activity)
            }

            24 -> SettingsPermissionGuide.openSettings(argument as Activity, 34)

            // Tries a fixed settings component; if the device lacks it, the error is only logged,
            // and the guide is still posted to the main looper after 500 ms in either case.
            25 -> {
                val activity = argument as Activity
                try {
                    val intent = Intent()
                    intent.component = ComponentName(
                        "com.android.settings",
                        "com.android.settings.Settings\$BgOptimizeAppListActivity"
                    )
                    activity.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    BackgroundOptimizeGuide.LOG.error(null, e)
                }
                Handler(Looper.getMainLooper()).postDelayed(ShowGuideTask(activity, 1), 500L)
            }

            // Launches the named package only when the package manager returns a launch intent;
            // only in that case does the guide run 2 seconds later, and any exception is logged.
            26 -> {
                val activity = argument as Activity
                try {
                    val launchIntent = activity.packageManager.getLaunchIntentForPackage("com.iqoo.secure")
                    if (launchIntent != null) {
                        activity.startActivity(launchIntent)
                        Handler(Looper.getMainLooper()).postDelayed(DelayedGuideRunnable(activity, 1, 0), 2000L)
                    }
                } catch (e: Exception) {
                    VivoSecureGuide.LOG.error(null, e)
                }
            }

            // Runs once price lookup finishes: builds license offers from the returned price map,
            // hands them to the upgrade view, then decides whether stored purchases need checking;
            // a null or empty map reports an error instead.
            27 -> {
                val controller = target as BillingController
                val pricesListener = argument as BillingController.PricesListener
                val priceInfoMap = controller.priceInfoMap
                val pricesHandler = pricesListener as PricesQueryHandler
                LicenseUpgradePresenter.LOG.debug("=== onQueryPricesFinished ")
                val skuListener = pricesHandler.skuListener
                if (priceInfoMap != null && priceInfoMap.size != 0) {
                    val skus = ArrayList<Sku?>()
                    for (entry in pricesHandler.products.entries) {
                        val key = entry.key as String
                        val value = entry.value as Product
                        // A product missing from the price map is reported and skipped, so it
                        // never reaches the offer list; the report names every key the map did
                        // return.
                        val priceInfo = priceInfoMap[key] as Sku.PriceInfo?
                        if (priceInfo == null) {
                            LicenseUpgradePresenter.LOG.error("Get null priceInfo from iabProductId: iabProductId", null)
                            val builder = StringBuilder()
                            for (responseId in priceInfoMap.keys) {
                                builder.append(responseId)
                                // Keys are joined with a trailing comma, so keys a and b give
                                // "a,b,".
                                builder.append(",")
                            }
                            CrashReporter.getInstance().report(
                                IllegalStateException(
                                    "Get null priceInfo from iabProductId: " + key
                                            + ", responseId: " + builder
                                )
                            )
                            continue
                        }
                        // A subscription offer carries its billing period and, when supported, its
                        // trial days; an in-app product gets a fixed period; any other product
                        // type yields null, which is still added to the list.
                        val sku: Sku?
                        if (value is SubsProduct) {
                            sku = Sku(Sku.Type.ProSubs, key, priceInfo)
                            sku.billingPeriod = value.billingPeriod
                            if (value.supportFreeTrial) {
                                sku.supportFreeTrial = true
                                sku.freeTrialDays = value.freeTrialDays
                            }
                        } else if (value is InAppProduct) {
                            sku = Sku(Sku.Type.ProInApp, key, priceInfo)
                            sku.billingPeriod = BillingPeriod(5, 0)
                        } else {
                            sku = null
                        }
                        if (sku != null) {
                            val discount = value.discountPercent
                            // Discounts at or below 0.001 are treated as no discount and leave the
                            // offer's default, so 0.0005 is ignored and 0.2 is set.
                            if (discount > 0.001) {
                                sku.discountPercent = discount
                            }
                        }
                        skus.add(sku)
                    }
                    val listenerImpl = skuListener as SkuQueryListenerImpl
                    LicenseUpgradePresenter.LOG.debug("==> loadPlayIabProductSku, onQueryIabProductSkuFinished")
                    val upgradePresenter = listenerImpl.presenter
                    val view = upgradePresenter.view as LicenseUpgradeView?
                    if (view != null) {
                        // The view update is posted to the presenter's handler rather than run
                        // here, so it happens on that handler's thread.
                        upgradePresenter.handler.post(ViewUpdateTask(view, skus, pricesHandler.extraInfo, 8))
                    }
                    val presenter = pricesHandler.presenter
                    val licenseInfo = presenter.licenseManager.licenseInfo
                    if (licenseInfo != null) {
                        // A pro license ends the task before any purchase check.
                        if (LicenseTypes.isPro(licenseInfo.licenseType())) {
                            return
                        }
                        val licensePrefs = presenter.licensePrefs
                        val orderInfoJson =
                            licensePrefs.config.getString(licensePrefs.context, "pro_inapp_order_info", null)
                        var orderInfo: InAppOrderInfo? = null
                        // If the stored order JSON lacks any of the three keys, JSONException is
                        // thrown, logged, and orderInfo stays null, so the purchase check still
                        // runs.
                        if (orderInfoJson != null) {
                            try {
                                val jsonObject = JSONObject(orderInfoJson)
                                val orderId = jsonObject.getString("order_id")
                                val productItemId = jsonObject.getString("iab_product_item_id")
                                val paymentId = jsonObject.getString("payment_id")
                                orderInfo = InAppOrderInfo()
                                orderInfo.productItemId = productItemId
                                orderInfo.orderId = orderId
                                orderInfo.paymentId = paymentId
                            } catch (e: JSONException) {
                                LicensePrefs.LOG.error(null, e)
                            }
                        }
                        // A stored in-app order means there is nothing left to check.
                        if (orderInfo != null) {
                            return
                        }
                    }
                    // When license info is null, control reaches this point directly, and
                    // purchases are checked only where billing is supported.
                    if (BillingSupport.isSupported()) {
                        presenter.checkPurchases(false)
                    }
                } else {
                    // The error goes to the same listener that would have received the offers.
                    val exception = Exception("Empty sku Price Info")
                    (skuListener as SkuQueryListenerImpl).onError(exception)
                }
            }

            else -> ViewabilityManager.a(target as ViewabilityManager, argument as Application)
        }
    }
}
