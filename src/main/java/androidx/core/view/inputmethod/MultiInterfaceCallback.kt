/*
 * Routes many unrelated callback interfaces through one object: every override casts the stored
 * target to the type that callback expects and hands the event to it. The result is a
 * ClassCastException when the target has another type. Methods that serve several uses, onResult
 * and test, pick a branch from kind. No state is kept beyond the two constructor fields. The
 * longest path is onFileReady, which parses a weights file into named float tensors, renames them,
 * builds ModelWeights, and then fetches or reuses one rule file per entry.
 */
package androidx.core.view.inputmethod

import adevents.SelmeMexAdListener
import adsui.NativeAdStyles
import analytics.AnalyticsConnector
import android.os.Bundle
import android.util.Log
import android.view.Display
import android.view.View
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.core.util.Predicate
import model.AppUsageRecord
import breadcrumbs.BreadcrumbHandler
import callbacks.DownloadCallbacks
import app.ads.RewardedAdLoadListener
import permission.PermissionRequestHelper
import com.adtiny.core.AdHelper
import com.applovin.exoplayer2.c.i_2
import com.applovin.exoplayer2.i.d_2
import com.applovin.exoplayer2.i.k_2
import com.applovin.exoplayer2.l.p_2
import com.alsato.security.antivirus.R
import com.alsato.security.elvifen.ui.activity.ScanElviFenActivity
import com.alsato.security.selmemex.ui.activity.SelmeMexMainActivity
import com.alsato.security.networkspeed.ui.presenter.PrepareNetworkSpeedTestPresenter
import com.alsato.security.permissionmanager.ui.persenter.PermissionManagerAppPresenter
import com.alsato.security.calvovia.model.ScreenshotImage
import com.alsato.security.calvovia.ui.activity.ScreenshotRecycleBinActivity
import com.alsato.security.calvovia.ui.presenter.ScreenshotRecycleBinPresenter
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.perf.config.RemoteConfigManager
import config.ConfigResult
import crash.CrashAnalyticsListener
import crash.CrashReporterProxy as CrashReporter
import format.PriceFormatter
import download.FileDownloadTask
import encoding.TextCharsets
import events.AnalyticsEventLogger
import events.BlockingEventLogger
import events.BreadcrumbRouter
import inject.DeferredValue
import deferred.TrustedProviderResult
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import java.util.HashMap
import java.util.concurrent.TimeUnit
import jobs.JobRunner
import listselect.SelectionGroup
import media.MediaLog
import media.MediaUtil
import ml.FloatTensor
import ml.ModelWeights
import ml.RuleCache
import ml.RuleStore
import net.pubnative.lite.sdk.db.DBManager
import net.pubnative.lite.sdk.db.OnDatabaseResetListener
import org.json.JSONObject
import app.filecategory.CategoryListView as PermissionManagerAppView
import probes.ProbeTask
import networktraffic.usage.RecentAppScanner
import safety.SafeInvoker as CrashShield
import recyclebin.CleanFileEntry as ScreenshotGroup
import app.calvovia.view.WhatsAppFileView
import seek.IntervalSeeker
import seek.StreamInfo
import selection.SelectableAdapter
import session.SessionManager
import speedtest.PrepareNetworkSpeedTestView
import video.VideoFrameReleaseHelper

class MultiInterfaceCallback(
    @JvmField val target: Any?,
    // Selects which callback body runs for the shared methods.
    @JvmField val kind: Int,
) : InputConnectionCompat.OnCommitContentListener,
    JobRunner.Callback,
    p_2.a_2<Any?>,
    i_2.a_2,
    FileDownloadTask.Callback,
    SelectableAdapter.SelectionListener,
    PermissionRequestHelper.MediaListener,
    SelectionGroup.Listener,
    AdHelper.NativeAdLoadCallback,
    ProbeTask.Listener,
    Predicate<Any?>,
    SessionManager.CompletionListener,
    IntervalSeeker.TimestampConverter,
    VideoFrameReleaseHelper.DisplayMonitor.Listener,
    DeferredValue.Handler,
    OnSuccessListener<Any?>,
    SuccessContinuation<Any?, Any?>,
    OnDatabaseResetListener {

    /**
     * target must be a List of RuleCache.Entry. The work passes through three nullable stages
     * (bytes, hashMap, weights). A null at any stage ends the call quietly, and no rule file is
     * then requested for any entry.
     */
    override fun onFileReady(file: File) {
        val entries = target as List<RuleCache.Entry>
        // While CrashShield reports RuleStore as disabled, the file is not read and bytes stays
        // null.
        val bytes = if (CrashShield.isDisabled(RuleStore::class.java)) {
            null
        } else {
            try {
                val fis = FileInputStream(file)
                val totalBytes: Int
                val content: ByteArray
                try {
                    // available() on a FileInputStream gives the bytes left to read. readFully
                    // then fills exactly that many or throws EOFException, which the Exception
                    // clause below turns into null.
                    totalBytes = fis.available()
                    val dis = DataInputStream(fis)
                    content = ByteArray(totalBytes)
                    dis.readFully(content)
                    dis.close()
                } finally {
                    fis.close()
                }
                // Layout: 4-byte little-endian header length, a JSON header of tensor shapes, then the float data
                when {
                    // A file shorter than 4 bytes cannot hold the length prefix.
                    totalBytes < 4 -> null
                    else -> {
                        val buf = ByteBuffer.wrap(content, 0, 4)
                        buf.order(ByteOrder.LITTLE_ENDIAN)
                        // headerNums is the header's byte length. For example, prefix bytes 20 00
                        // 00 00 give 32, so the header occupies bytes 4 to 35.
                        val headerNums = buf.getInt()
                        when {
                            // Rejects a header length that runs past the end of the file.
                            totalBytes < headerNums + 4 -> null
                            else -> {
                                val header = JSONObject(String(content, 4, headerNums, TextCharsets.DEFAULT))
                                val jsonArray = header.names()
                                // On Android, names() returns null for an empty JSON object, so
                                // length() throws here and the Exception clause yields null.
                                val sMap = arrayOfNulls<String>(jsonArray.length())

                                for (i in sMap.indices) {
                                    val sm = jsonArray.getString(i)
                                    sMap[i] = sm
                                }
                                // Sorting defines the data layout: tensor blocks follow one
                                // another in ascending key order, not in the order the JSON lists
                                // them.
                                if (sMap.size > 1) {
                                    Arrays.sort(sMap)
                                }
                                val map = HashMap<String, FloatTensor>()
                                // The first tensor block starts right after the prefix and the
                                // header.
                                var nStart = headerNums + 4
                                var complete = true
                                for (key in sMap) {
                                    if (key == null) continue
                                    val jAr = header.getJSONArray(key)
                                    val sizeNums = jAr.length()
                                    val shape = IntArray(sizeNums)
                                    // nNums is the product of the dimensions. Shape [2, 3] gives 6
                                    // floats, which is 24 bytes. An empty shape gives 1.
                                    var nNums = 1
                                    for (j in 0 until sizeNums) {
                                        shape[j] = jAr.getInt(j)
                                        nNums *= shape[j]
                                    }
                                    val nLen = nNums * 4
                                    // A block that ends past the file marks the map incomplete,
                                    // and the whole map is then discarded rather than partly used.
                                    if (nStart + nLen > totalBytes) {
                                        complete = false
                                        break
                                    }
                                    val bb2 = ByteBuffer.wrap(content, nStart, nLen)
                                    bb2.order(ByteOrder.LITTLE_ENDIAN)
                                    val floatBuffer = bb2.asFloatBuffer()
                                    val floatTensor = FloatTensor(shape)
                                    // asFloatBuffer keeps the little-endian order set on bb2, so
                                    // the floats are decoded in that order.
                                    floatBuffer.get(floatTensor.data, 0, nNums)
                                    map[key] = floatTensor
                                    nStart += nLen
                                }
                                if (complete) {
                                    map
                                } else {
                                    null
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                null
            } catch (e: Throwable) {
                // Other Throwables are passed to CrashShield under RuleStore before returning
                // null.
                CrashShield.handleThrowable(RuleStore::class.java, e)
                null
            }
        }

        val hashMap = bytes?.run {
            val map = HashMap<String, FloatTensor>()
            // When CrashShield reports ModelWeights as disabled, or keyMapping throws, no renaming
            // happens and every tensor keeps its file key.
            val currentMap = when (CrashShield.isDisabled(ModelWeights::class.java)) {
                true -> null
                false -> {
                    try {
                        ModelWeights.keyMapping
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(ModelWeights::class.java, e)
                        null
                    }
                }
            }
            var bDone = true
            for (entry in bytes) {
                // A key found in keyMapping is renamed, so a mapping of "a" to "b" stores tensor
                // "a" as "b". Keys not in the mapping are kept as they are. If two keys map to the
                // same name, the one iterated last overwrites the other.
                val mKey: String = if (currentMap != null && currentMap.containsKey(entry.key)) {
                    val mapped = currentMap[entry.key]
                    if (mapped == null) {
                        // A key that is present but mapped to null makes the whole map null.
                        bDone = false
                        break
                    }
                    mapped
                } else {
                    entry.key
                }
                map[mKey] = entry.value
            }
            if (bDone) {
                map
            } else {
                null
            }
        }

        val weights = hashMap?.let {
            try {
                // Any Exception from the ModelWeights constructor is treated the same as having no
                // weights.
                ModelWeights(hashMap)
            } catch (unused: Exception) {
                null
            }
        }

        if (weights != null) {
            for (entry in entries) {
                // The cache name combines name and version. Name "spam" with version 3 gives
                // "spam_3_rule", so a new version never reuses an older file.
                val fileName = "${entry.name}_${entry.version}_rule"
                val callback = DownloadCallbacks(4, entry, weights)
                val file2 = File(RuleStore.directory(), fileName)
                val ruleUrl = entry.ruleUrl
                // Without a ruleUrl, or when the file already exists, the callback receives file2
                // at once, whether or not that file exists.
                if (ruleUrl == null || file2.exists()) {
                    callback.onFileReady(file2)
                } else {
                    // Otherwise the rule is downloaded into file2, and the same callback is handed
                    // to the task.
                    FileDownloadTask(ruleUrl, file2, callback).execute()
                }
            }
        }
    }

    override fun onSelectionChanged() {
        // target must be ScanElviFenActivity. Every selection change recomputes the delete
        // button's state.
        val baseActivity = target as ScanElviFenActivity
        ScanElviFenActivity.LOG.debug("==> onSelectModified")
        baseActivity.updateDeleteButton()
    }

    override fun onDisplayChanged(display: Display?) {
        val videoFrameReleaseHelper = target as VideoFrameReleaseHelper
        if (display != null) {
            val refreshRate = display.refreshRate.toDouble()
            // 60 Hz gives 1e9 / 60 = 16,666,666 ns per frame. The offset is 80% of that:
            // 16,666,666 × 80 / 100 = 13,333,332 ns.
            val periodNs = (1.0E9 / refreshRate).toLong()
            videoFrameReleaseHelper.vsyncPeriodNs = periodNs
            videoFrameReleaseHelper.vsyncOffsetNs = periodNs * 80 / 100
            return
        }
        // With no display, a warning is logged and both timing fields get the same negative
        // constant.
        MediaLog.warn("VideoFrameReleaseHelper", "Unable to query display refresh rate")
        videoFrameReleaseHelper.vsyncPeriodNs = -9223372036854775807L
        videoFrameReleaseHelper.vsyncOffsetNs = -9223372036854775807L
    }

    /**
     * target must be CrashReporter, and the provider must yield an AnalyticsConnector.
     * Registration is tried under "clx" first and then under "crash". The update warning is logged
     * only when that fallback succeeds.
     */
    override fun handle(provider: TrustedProviderResult) {
        val reporter = target as CrashReporter
        val logger = PriceFormatter.instance
        logger.debug("AnalyticsConnector now available.")
        val connector = provider.get() as AnalyticsConnector
        val eventLogger = AnalyticsEventLogger(connector)
        val listener = CrashAnalyticsListener()
        var registration = connector.registerListener("clx", listener)
        if (registration == null) {
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.", null)
            }
            registration = connector.registerListener("crash", listener)
            if (registration != null) {
                Log.w(
                    "FirebaseCrashlytics",
                    "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.",
                    null
                )
            }
        }
        if (registration != null) {
            logger.debug("Registered Firebase Analytics listener.")
            val router = BreadcrumbRouter()
            val blockingLogger = BlockingEventLogger(eventLogger, TimeUnit.MILLISECONDS)
            // Synchronizing on reporter means the pending handlers are copied into the router, and
            // both router and logger are assigned, as one step for any other code that locks
            // reporter. The listener and the reporter end up sharing the same router and
            // blockingLogger.
            synchronized(reporter) {
                val it = reporter.pendingHandlers.iterator()
                while (it.hasNext()) {
                    router.register(it.next() as BreadcrumbHandler)
                }
                listener.breadcrumbRouter = router
                listener.eventLogger = blockingLogger
                reporter.breadcrumbRouter = router
                reporter.eventLogger = blockingLogger
            }
            return
        }
        // Reached only when both registration attempts returned null.
        logger.warn("Could not register Firebase Analytics listener; a listener is already registered.", null)
    }

    override fun onResult(z: Boolean) {
        // kind 10 routes to the network speed presenter; any other value to the permission manager
        // presenter.
        when (kind) {
            10 -> {
                val view = (target as PrepareNetworkSpeedTestPresenter).view as PrepareNetworkSpeedTestView?
                view?.onCheckResult(z)
            }

            else -> {
                val view = (target as PermissionManagerAppPresenter).view as PermissionManagerAppView?
                view?.setRefreshing(z)
            }
        }
    }

    override fun onComplete() {
        // target must be RewardedAdLoadListener. Each completion starts another ad load on its
        // provider.
        val listener = target as RewardedAdLoadListener
        listener.provider.doLoadAd()
    }

    override fun invoke(o: Any?) {
        com.applovin.exoplayer2.a.a_2.h(target as com.applovin.exoplayer2.a.b.a_2, o as com.applovin.exoplayer2.a.b)
    }

    override fun onCommitContent(compat: InputContentInfoCompat, i: Int, bundle: Bundle?): Boolean {
        // target must be the View that receives the keyboard content. The flags are passed on
        // unchanged.
        return commitToView(target as View, compat, i, bundle)
    }

    override fun onDatabaseReset() {
        (target as DBManager).nukeTable()
    }

    override fun onNativeAdLoaded() {
        val selmeMexMainActivity = target as SelmeMexMainActivity
        // Returning while the activity is finishing avoids touching views of a closing screen.
        if (selmeMexMainActivity.isFinishing) {
            return
        }
        val cardView = selmeMexMainActivity.findViewById<CardView>(R.id.cv_ad_container)
        val linearLayout = selmeMexMainActivity.findViewById<LinearLayout>(R.id.ll_ad_container)
        linearLayout.setBackgroundColor(-0x1)
        cardView.visibility = View.VISIBLE
        // bannerAd!! throws NullPointerException when no banner ad has been set, after the
        // container has already been made visible.
        selmeMexMainActivity.bannerAd!!.showAd(
            linearLayout,
            NativeAdStyles.defaultStyle(),
            "N_SelmeMex",
            SelmeMexAdListener()
        )
    }

    override fun onSuccess(obj: Any?) {
        RemoteConfigManager.a(target as RemoteConfigManager, obj as Boolean?)
    }

    override fun releaseOutputBuffer(buffer: i_2) {
        (target as d_2).a(buffer as k_2)
    }

    override fun test(o: Any?): Boolean {
        // kind picks the filter; any value other than 12, 13 or 14 tests group keys against the
        // presenter's selection.
        return when (kind) {
            12 -> {
                // Kind 12 keeps the usage records whose package the scanner does not count as
                // recent.
                val recent = target as RecentAppScanner
                val appUsageRecord = (o as AppUsageRecord)
                !recent.isRecent(appUsageRecord.packageName)
            }

            13 -> {
                // Kind 13 keeps the groups the screen's presenter marks as selected. The activity
                // is reached through two outerOf calls starting from the view holder.
                val dayGroupViewHolder = target as ScreenshotRecycleBinActivity.RecycleBinAdapter.DayGroupViewHolder
                val group = o as ScreenshotGroup
                val activity = androidx.activity.ScreenStepRunnable.outerOf(androidx.activity.ScreenStepRunnable.outerOf(dayGroupViewHolder)) as ScreenshotRecycleBinActivity
                (activity.getPresenter() as WhatsAppFileView).isSelected(group)
            }

            14 -> {
                // Kind 14 keeps only the images whose id is absent from the target set.
                !(target as Set<Any?>).contains((o as ScreenshotImage).id)
            }

            else -> {
                (target as ScreenshotRecycleBinPresenter).selectedKeys.contains((o as ScreenshotGroup).key)
            }
        }
    }

    override fun then(o: Any?): Task<Any?> {
        val fetchResult = target as com.google.firebase.remoteconfig.internal.b.a_2
        // The cast still throws ClassCastException when o is not a ConfigResult.
        val configResult = o as ConfigResult
        // The incoming config result is not used; the task always resolves to target.
        return Tasks.forResult<Any?>(fetchResult)
    }

    override fun timeUsToTargetTime(l: Long): Long {
        val streamInfo = target as StreamInfo
        // Converts microseconds to a sample index. At 44,100 Hz, 500,000 µs gives 500,000 × 44,100
        // / 1,000,000 = 22,050. The result is then clamped between 0 and totalSamples − 1.
        val e = l * streamInfo.sampleRate / 1000000L
        return MediaUtil.constrainValue(e, 0L, streamInfo.totalSamples - 1L)
    }

    /**
     * Hands committed keyboard content (an image, a GIF ...) to the view as received content: with
     * the read grant requested when the keyboard gives one. True when the view took all of it.
     */
    private fun commitToView(view: View, compat: InputContentInfoCompat, flags: Int, bundle: Bundle?): Boolean {
        var extras = bundle
        // On API 25 and above, when the keyboard grants read access, the permission is requested
        // first. If that request fails, false is returned and the content counts as not taken.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N_MR1 && (flags and InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                compat.requestPermission()
            } catch (e: Exception) {
                return false
            }
            // The caller's bundle is copied, not modified, before the wrapped InputContentInfo is
            // added under the framework's extra key.
            extras = if (bundle == null) Bundle() else Bundle(bundle)
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", compat.unwrap() as android.os.Parcelable)
        }
        val clip = android.content.ClipData(compat.description, android.content.ClipData.Item(compat.contentUri))
        val payload = android.view.ContentInfo.Builder(clip, android.view.ContentInfo.SOURCE_INPUT_METHOD)
            .setLinkUri(compat.linkUri)
            .setExtras(extras)
            .build()
        // performReceiveContent returns whatever part the view did not consume. A null return
        // therefore means everything was taken.
        return view.performReceiveContent(payload) == null
    }
}
