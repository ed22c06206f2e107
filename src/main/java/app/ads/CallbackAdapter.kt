/*
 * Implements many single-method callback interfaces in one class, storing two untyped values,
 * target and argument, and casting them to whatever each called method expects. Every interface
 * method reads the same pair, while accept and invoke also branch on type to choose among several
 * static helpers. A mismatched pairing of type code, interface and values only fails with
 * ClassCastException when the callback fires, so whoever builds an instance must supply objects of
 * the classes the chosen method casts to.
 */
package app.ads

import analytics.PlayerEventListener
import android.text.format.DateUtils
import android.widget.TextView
import com.chartboost.sdk.impl.q1_2
import com.chartboost.sdk.impl.sa_2
import com.alsato.security.antivirus.R
import com.alsato.security.appmanager.ui.activity.AppManagerActivity
import com.alsato.security.calvovia.model.ScreenshotImage
import com.smaato.sdk.video.fi.CheckedFunction
import com.smaato.sdk.video.fi.CheckedFunctionUtils
import com.smaato.sdk.video.fi.NonNullConsumer
import com.smaato.sdk.video.vast.model.Creative
import com.smaato.sdk.video.vast.model.InLine
import com.smaato.sdk.video.vast.model.Linear
import com.smaato.sdk.video.vast.model.Wrapper
import com.smaato.sdk.video.vast.parser.CreativeParser
import com.smaato.sdk.video.vast.parser.InLineParser
import com.smaato.sdk.video.vast.parser.LinearParser
import com.smaato.sdk.video.vast.parser.ParseResult
import com.smaato.sdk.video.vast.parser.WrapperParser
import com.welvelix.common.ui.view.TitleBar
import events.Event
import events.EventSource
import fileloader.FileFetcher
import fileloader.FileSource
import fileprovider.FileRequester
import mediautil.ListenerList
import permission.PermissionRequestHelper
import app.calvovia.ui.ScreenshotViewDialog
import sync.SyncGuard
import textutil.SizeFormatter
import transport.TransportContext
import upload.Uploader
import java.io.File
import loader.Dispatcher

/**
 * Callback whose work is chosen by [type]; [target] and [argument] are the values it works on.
 */
class CallbackAdapter(
    val type: Int,
    val target: Any?, val argument: Any?
) :
    Dispatcher.Job.Callback,
    com.applovin.exoplayer2.l.p_2.a_2<Any?>,
    sa_2.b,
    FileRequester.Callback,
    PermissionRequestHelper.MediaListener,
    TitleBar.OnTitleClickListener,
    SyncGuard.CriticalSection<Any?>,
    ListenerList.Event,
    EventSource.Listener,
    CheckedFunction<Any?, Any?>,
    NonNullConsumer<Any?> {

    /**
     * Passes the stored pair to the static helper unchanged and adds no logic of its own.
     */
    override fun a() {
        com.chartboost.sdk.impl.z_2.a(target as com.chartboost.sdk.impl.z_2, argument as q1_2)
    }

    /**
     * Records on the slave which source produced the file before running its ready callback, so
     * that callback can read both fields; when onReady is null only the two fields are set.
     */
    override fun onFileReady(file: File) {
        val slave = target as FileFetcher.Slave
        val source = argument as FileSource
        slave.source = source
        slave.file = file
        val onReady = slave.onReady
        onReady?.run()
    }

    /**
     * Type codes 13 to 16 choose a parser helper, for example 15 sends a Linear.Builder target to
     * LinearParser.a; any other code falls to the last branch, which casts target to
     * Wrapper.Builder.
     */
    override fun accept(`object`: Any?) {
        when (type) {
            13 -> CreativeParser.b(target as Creative.Builder, argument as List<*>, `object` as ParseResult<*>)
            14 -> InLineParser.f(target as InLine.Builder, argument as List<*>, `object` as ParseResult<*>)
            15 -> LinearParser.a(target as Linear.Builder, argument as List<*>, `object` as ParseResult<*>)
            16 -> WrapperParser.e(target as List<*>, argument as List<*>, `object` as ParseResult<*>)
            else -> WrapperParser.a(target as Wrapper.Builder, argument as List<*>, `object` as ParseResult<*>)
        }
    }

    /**
     * Hands both stored functions and the input to the helper; the result and any thrown exception
     * come from that helper.
     */
    override fun apply(input: Any?): Any? {
        return CheckedFunctionUtils.b(target as CheckedFunction<*, *>, argument as CheckedFunction<*, *>, input)
    }

    /**
     * Fans one event out to two listeners in a fixed order: target sees it before argument, and if
     * the first listener throws, the second is never called.
     */
    override fun onEvent(event: Event) {
        val first = target as EventSource.Listener
        val second = argument as EventSource.Listener
        first.onEvent(event)
        second.onEvent(event)
    }

    /**
     * Runs as the body of a critical section and returns the event store's batch for the given
     * transport context as the section's result.
     */
    override fun execute(): Any? {
        val uploader = target as Uploader
        val transportContext = argument as TransportContext
        return uploader.eventStore.loadBatch(transportContext)
    }

    override fun onClick() {
        val page = target as ScreenshotViewDialog
        // The argument list must be in the same order as the pager's pages, since the current page
        // index is used directly as the list index; an index past the end of the list throws.
        val screenshotImage = (argument as List<*>)[page.screenshotPager.currentItem] as ScreenshotImage

        val tvName = page.detailView.findViewById<TextView>(R.id.tv_name_value)
        tvName.text = screenshotImage.displayName
        val tvPath = page.detailView.findViewById<TextView>(R.id.tv_path_value)
        tvPath.text = screenshotImage.data
        val tvFileSize = page.detailView.findViewById<TextView>(R.id.tv_file_size_value)
        tvFileSize.text = SizeFormatter.formatBytes(
            1,
            screenshotImage.size
        )

        val tvDimension = page.detailView.findViewById<TextView>(R.id.tv_dimension_value)
        tvDimension.text = page.detailView.context.getString(
            R.string.image_size,
            screenshotImage.width,
            screenshotImage.height
        )

        val tvTakenTime = page.detailView.findViewById<TextView>(R.id.tv_taken_time_value)
        // dateAdded is treated as seconds and multiplied by 1000 to get the milliseconds
        // formatDateTime expects, e.g. 1,700,000,000 becomes 1,700,000,000,000.
        tvTakenTime.text =
            DateUtils.formatDateTime(page.detailView.context, screenshotImage.dateAdded * 1000L, 21)

        // The panel is shown only after every field has been filled.
        page.detailView.visibility = 0
    }

    override fun onResult(granted: Boolean) {
        val appManagerActivity = target as AppManagerActivity
        val packageName = argument as String
        // A denied request does nothing; a grant starts the backup that waited for it.
        if (granted) {
            appManagerActivity.presenter.backupApp(packageName)
        }
    }

    /**
     * Called once for each registered listener; types 1 and 2 forward to static helpers, 8 and 9
     * call a single PlayerEventListener method, and every other type reports playback as started
     * and then resumed.
     */
    override fun invoke(listener: Any?) {
        when (type) {
            1 -> com.applovin.exoplayer2.a.a_2.o(
                target as com.applovin.exoplayer2.a.b.a_2,
                argument as Exception,
                listener as com.applovin.exoplayer2.a.b
            )
            2 -> com.applovin.exoplayer2.a.a_2.s(
                target as com.applovin.exoplayer2.a.b.a_2,
                argument as com.applovin.exoplayer2.c.e_2,
                listener as com.applovin.exoplayer2.a.b
            )
            8 -> (listener as PlayerEventListener).onRenderedFirstFrame()
            9 -> (listener as PlayerEventListener).onSeekProcessed()
            else -> {
                val playerListener = listener as PlayerEventListener
                playerListener.onPlaybackStarted()
                // Started is reported before resumed for the same listener.
                playerListener.onPlaybackResumed()
            }
        }
    }
}
