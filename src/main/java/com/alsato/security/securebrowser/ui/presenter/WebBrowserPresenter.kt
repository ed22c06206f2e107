/*
 * Backs the in-app browser screen. onBind gathers the PresetSitesManager singleton, the
 * BookmarkController, a BrowserDataStore and the system DownloadManager. It also wires
 * bookmarksData so that preset-site lists published by loadPresetSites are delivered on the main
 * thread to a PresenterConsumer. Downloads are queued with DownloadManager, bookmarks are added on
 * a ManagedAsyncTask and deleted synchronously, and saving bookmarks or icons runs on separate
 * plain threads. onBind must run before downloadFile or deleteBookmark, since both dereference the
 * fields it sets, and cancelTasks can stop only the stream subscription and the add task.
 */
package com.alsato.security.securebrowser.ui.presenter

import android.app.DownloadManager
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import async.ManagedAsyncTask
import bookmark.BitmapConverter
import bookmark.BookmarkController
import bookmark.PresetSitesManager
import bookmarkmodel.PresetWebsite
import bookmarkmodel.WebBrowserBookmark
import browsercontract.IWebBrowserPresenter
import browsercontract.IWebBrowserView
import browserdata.BrowserDataStore
import callbacks.PresenterConsumer
import com.applovin.exoplayer2.b.g0_2
import com.applovin.exoplayer2.d.c0_2
import com.applovin.exoplayer2.m.SaveFavIconRunnable
import com.alsato.security.antivirus.R
import jvminternal.PreferenceHolders
import mainthread.MainThreadSchedulers
import mvp.BasePresenter
import mvpview.BasePresenterView
import operators.ObserveOnStream
import operators.SubscribeOnStream
import processors.DataProcessor
import schedulers.BackgroundSchedulers
import stream.Stream
import subscribers.ConsumerSubscriber
import subscriptions.SubscriptionCanceler
import common.AsyncTaskRunner
import logging.Logger2

class WebBrowserPresenter : BasePresenter<IWebBrowserView>(), IWebBrowserPresenter {
    var storage: BrowserDataStore? = null
    var presetManager: PresetSitesManager? = null
    var downloadManager: DownloadManager? = null
    var bookmarkStore: BookmarkController? = null
    var addTask: AddBookmarkTask? = null
    var subscription: ConsumerSubscriber<*>? = null
    val bookmarksData = DataProcessor<List<PresetWebsite>>()
    override fun downloadFile(
        url: String?, mimeType: String?
    ) {
        val request: DownloadManager.Request
        // DownloadManager.Request throws for URIs that are not http or https; the failure is
        // reported to the view, if one is bound, as a failed download.
        request = try {
            val uri = Uri.parse(url)
            DownloadManager.Request(uri)
        } catch (e: Exception) {
            LOG.debug(null, e)
            val webBrowserView = view as IWebBrowserView?
                ?: return
            webBrowserView.onDownloadFailed()
            return
        }
        var suggestedFilename = url!!.trimEnd('/')
        val index = suggestedFilename.lastIndexOf("/")
        if (index >= 0) {
            suggestedFilename = if (index < suggestedFilename.length) {
                suggestedFilename.substring(index + 1)
            } else {
                suggestedFilename.substring(index)
            }
        }
        // Allows both mobile and Wi-Fi, lists the file in the downloads UI, and keeps a
        // notification once the download completes.
        request.setAllowedNetworkTypes(
            DownloadManager.Request.NETWORK_MOBILE or DownloadManager.Request.NETWORK_WIFI
        )
        request.setTitle(suggestedFilename)
        request.setMimeType(mimeType)
        request.setVisibleInDownloadsUi(true)
        request.allowScanningByMediaScanner()
        request.setNotificationVisibility(
            DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
        )
        val mediaFolder = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DOWNLOADS
        )
        // Creates the public Downloads folder if it is absent, before it is named as the
        // destination for the derived file name.
        mediaFolder.mkdir()
        request.setDestinationInExternalPublicDir(
            Environment.DIRECTORY_DOWNLOADS, suggestedFilename
        )
        // Needs the DownloadManager fetched in onBind; enqueue returns at once and the system
        // performs the download.
        downloadManager!!.enqueue(request)
    }

    override fun deleteBookmark(bookmarkId: Long) {
        val webBrowserView = view as IWebBrowserView?
            ?: return
        // Deletes on the calling thread, then tells the view to refresh its bookmark state.
        bookmarkStore!!.deleteBookmark(bookmarkId)
        webBrowserView.onBookmarkChanged()
    }

    override fun saveBookmark(title: String?, url: String?) {
        // Runs on a new plain thread outside AsyncTaskRunner, so cancelTasks cannot stop it.
        Thread(c0_2(this, title, url, 1)).start()
    }

    override fun loadPresetSites() {
        // Builds a fixed list of four sites in this order, each with a bundled drawable icon, and
        // publishes it so the view receives it on the main thread.
        val presetWebsites: MutableList<PresetWebsite> = ArrayList()
        var presetWebsite = PresetWebsite()
        presetWebsite.title = "Google"
        presetWebsite.url = "https://www.google.com/"
        presetWebsite.iconResId = R.drawable.ic_vector_google
        presetWebsites.add(presetWebsite)
        presetWebsite = PresetWebsite()
        presetWebsite.title = "Youtube"
        presetWebsite.url = "https://www.youtube.com/"
        presetWebsite.iconResId = R.drawable.ic_vector_youtube
        presetWebsites.add(presetWebsite)
        presetWebsite = PresetWebsite()
        presetWebsite.title = "Facebook"
        presetWebsite.url = "https://www.facebook.com/"
        presetWebsite.iconResId = R.drawable.ic_vector_facebook
        presetWebsites.add(presetWebsite)
        presetWebsite = PresetWebsite()
        presetWebsite.title = "Amazon"
        presetWebsite.url = "https://www.amazon.com/"
        presetWebsite.iconResId = R.drawable.ic_vector_amazon
        presetWebsites.add(presetWebsite)
        bookmarksData.publish(presetWebsites)
    }

    override fun addBookmark(
        title: String?, pageUrl: String?, favIcon: Bitmap?
    ) {
        val webBrowserView = view as IWebBrowserView?
            ?: return
        val task = AddBookmarkTask(
            webBrowserView.context, title, pageUrl, favIcon
        )
        // Kept so cancelTasks can cancel it.
        addTask = task
        task.listener = listener
        AsyncTaskRunner.execute(task)
    }

    override fun updateIcon(pageUrl: String?, favIcon: Bitmap?) {
        // Like saveBookmark, each of these icon operations starts its own thread, which
        // cancelTasks does not track.
        Thread(g0_2(this, pageUrl, favIcon, 3)).start()
    }

    override fun saveIcon(pageUrl: String?, favIcon: Bitmap?) {
        Thread(SaveFavIconRunnable(this, pageUrl, favIcon, 4)).start()
    }

    override fun cancelTasks() {
        if (subscription != null && !subscription!!.isDisposed()) {
            SubscriptionCanceler.cancel(subscription)
        }
        if (addTask != null) {
            addTask!!.cancel(true)
            addTask = null
        }
    }

    override fun onBind(presenter_Main_Doc: BasePresenterView) {
        val webBrowserView = presenter_Main_Doc as IWebBrowserView
        webBrowserView.context
        // Double-checked locking, so that concurrent binds create the preset manager only once.
        if (PresetSitesManager.instance == null) {
            synchronized(PresetSitesManager::class.java) {
                if (PresetSitesManager.instance == null) {
                    PresetSitesManager.instance = PresetSitesManager()
                }
            }
        }
        presetManager = PresetSitesManager.instance
        bookmarkStore = BookmarkController.getInstance(webBrowserView.context)
        storage = BrowserDataStore(webBrowserView.context)
        downloadManager = webBrowserView
            .context
            .getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

        // Preset site lists are produced in the background and delivered on the main thread
        val source = bookmarksData.toStream()
        val scheduler = BackgroundSchedulers.io
            ?: throw NullPointerException("scheduler is null")
        val subscribeOnStream = SubscribeOnStream(source, scheduler)
        val mainThreadScheduler = MainThreadSchedulers.mainThread()
        val bufferSize = Stream.bufferSize
        PreferenceHolders.checkBufferSize(bufferSize)
        val observeOnStream = ObserveOnStream(subscribeOnStream, mainThreadScheduler, bufferSize)
        val subscriber = ConsumerSubscriber(PresenterConsumer(this, 12))
        observeOnStream.subscribe(subscriber)
        subscription = subscriber
    }

    /**
     * Tolerates a detached view, since the task can finish after the view is gone.
     */
    val listener = AddBookmarkTask.AddTaskCallback {
        val webBrowserView = view as IWebBrowserView?
        webBrowserView?.onBookmarkChanged()
    }

    /**
     * Builds and stores a record the same way as the bookmark list's add task, except that the
     * icon is fixed at construction instead of being assigned afterwards.
     */
    class AddBookmarkTask(
        context: Context,
        val title: String?,
        val url: String?,
        val icon: Bitmap? // Nullable
    ) : ManagedAsyncTask<Void, Void, Void>() {
        val bookmarkStore: BookmarkController = BookmarkController.getInstance(context)
        var listener: AddTaskCallback? = null

        override fun runInBackground(vararg params: Void?): Void? {
            val webBrowserBookmark = WebBrowserBookmark()
            webBrowserBookmark.title = title
            var iconBytes: ByteArray? = null
            if (icon != null) {
                iconBytes = BitmapConverter.toByteArray(icon)
            }
            webBrowserBookmark.url = url
            // One timestamp serves as both creation time and visit time, and status 1 is written
            // as given.
            val defaultValue = System.currentTimeMillis()
            webBrowserBookmark.createTime = defaultValue
            webBrowserBookmark.visitTime = defaultValue
            webBrowserBookmark.status = 1
            bookmarkStore.addBookmark(webBrowserBookmark, iconBytes)
            return null
        }

        override fun onPostRun(result: Void?) {
            listener?.onBookmarkAdded()
        }

        fun interface AddTaskCallback {
            fun onBookmarkAdded()
        }
    }

    companion object {
        val LOG = Logger2.forClass(WebBrowserPresenter::class.java)
    }
}
