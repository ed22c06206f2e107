/*
 * Manages the browser's bookmark list for its view. onBind obtains the BookmarkController and
 * wires bookmarksData into a stream that subscribes on the IO scheduler and delivers each
 * published list on the main thread to BookmarkListConsumer. loadBookmarks reads the whole list
 * and publishes it, and every change path ends by calling it: deletes call it directly, while adds
 * and updates write on background ManagedAsyncTasks whose completion callbacks reload. onBind must
 * come first, because bookmarkStore is dereferenced with !! in the other methods. cancelTasks
 * disposes the subscription and cancels and clears whichever task references are still held.
 */
package com.alsato.security.securebrowser.ui.presenter

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import async.ManagedAsyncTask
import bookmark.BitmapConverter
import bookmark.BookmarkController
import bookmarkicon.BookmarkIconHelper
import bookmarkmodel.WebBrowserBookmark
import browsercontract.IWebBrowserBookmarkPresenter
import browsercontract.IWebBrowserBookmarkView
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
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

class WebBrowserBookmarkPresenter : BasePresenter<IWebBrowserBookmarkView>(), IWebBrowserBookmarkPresenter {
    /**
     * Kept so cancelTasks can dispose the stream subscription created in onBind.
     */
    var subscription: ConsumerSubscriber<*>? = null
    var addTask: AddBookmarkTask? = null
    var updateTask: UpdateBookmarkTask? = null
    var favIconTask: FavIconDownloadTask? = null
    var bookmarkStore: BookmarkController? = null
    /**
     * Each list published here flows through the stream built in onBind to the view's consumer.
     */
    val bookmarksData = DataProcessor<List<WebBrowserBookmark>>()
    override fun loadBookmarks() {
        // Reads synchronously on the calling thread; the stream moves only the delivery of the
        // result to the main thread.
        val webBrowserBookmarkList = bookmarkStore!!.dao.getAllBookmarks()
        bookmarksData.publish(webBrowserBookmarkList)
    }

    override fun addBookmark(
        title: String?,
        pageUrl: String?,
        favIcon: Bitmap?
    ) {
        // With no attached view the call is dropped; the view's context is needed to build the
        // task.
        val bookmarkView = view as IWebBrowserBookmarkView?
            ?: return
        val task = AddBookmarkTask(bookmarkView.context, title, pageUrl)
        // Kept so cancelTasks can cancel it.
        addTask = task
        // Icon and listener are set before execute, so both the background step and onPostRun see
        // them.
        task.icon = favIcon
        task.listener = addListener
        AsyncTaskRunner.execute(task)
    }

    override fun updateBookmark(
        bookmarkId: Long,
        title: String?,
        pageUrl: String?
    ) {
        val bookmarkView = view as IWebBrowserBookmarkView?
            ?: return
        val task = UpdateBookmarkTask(bookmarkView.context, title, bookmarkId, pageUrl)
        updateTask = task
        task.listener = updateListener
        AsyncTaskRunner.execute(task)
    }

    override fun deleteBookmark(bookmarkId: Long) {
        if (view == null) {
            return
        }
        // Deletes on the calling thread and then reloads, so the view receives the new list
        // through the stream.
        bookmarkStore!!.deleteBookmark(bookmarkId)
        loadBookmarks()
    }

    override fun cancelTasks() {
        // Cancels only a live subscription; a disposed one is left as it is.
        if (subscription != null && !subscription!!.isDisposed()) {
            SubscriptionCanceler.cancel(subscription)
        }
        if (addTask != null) {
            // cancel(true) asks the task to stop, and clearing the field makes a repeated
            // cancelTasks call a no-op for this task.
            addTask!!.cancel(true)
            addTask = null
        }
        if (updateTask != null) {
            updateTask!!.cancel(true)
            updateTask = null
        }
        if (favIconTask != null) {
            favIconTask!!.cancel(true)
            favIconTask = null
        }
    }

    override fun onBind(bookmarkView: BasePresenterView) {
        bookmarkStore = BookmarkController.getInstance((bookmarkView as IWebBrowserBookmarkView).context)

        // Bookmark lists are produced in the background and delivered on the main thread
        val source = bookmarksData.toStream()
        val scheduler = BackgroundSchedulers.io
            ?: throw NullPointerException("scheduler is null")
        val subscribeOnStream = SubscribeOnStream(source, scheduler)
        val mainThreadScheduler = MainThreadSchedulers.mainThread()
        val bufferSize = Stream.bufferSize
        PreferenceHolders.checkBufferSize(bufferSize)
        val observeOnStream = ObserveOnStream(subscribeOnStream, mainThreadScheduler, bufferSize)
        val subscriber = ConsumerSubscriber(BookmarkListConsumer(this))
        observeOnStream.subscribe(subscriber)
        subscription = subscriber
    }

    /**
     * Tasks can finish after the view has detached, so the reload happens only while a view is
     * bound.
     */
    val updateListener = UpdateBookmarkTask.UpdateCallback {
        if (view != null) {
            loadBookmarks()
        }
    }
    val addListener = AddBookmarkTask.AddCallback {
        if (view != null) {
            loadBookmarks()
        }
    }
    /**
     * Reloads on every call; unlike the two listeners above, it does not check for a view.
     */
    val favIconListener = FavIconDownloadTask.FavIconCallback {
        loadBookmarks()
    }

    class AddBookmarkTask(
        context: Context,
        val title: String?,
        val url: String?
    ) : ManagedAsyncTask<Void, Void, Void>() {
        val bookmarkStore: BookmarkController = BookmarkController.getInstance(context)
        var icon: Bitmap? = null
        var listener: AddCallback? = null

        override fun runInBackground(vararg params: Void?): Void? {
            // The icon is converted to bytes only when one was given; otherwise null bytes are
            // passed to addBookmark with the record.
            val webBrowserBookmark = WebBrowserBookmark()
            webBrowserBookmark.title = title
            var iconBytes: ByteArray? = null
            val currentIcon = icon
            if (currentIcon != null) {
                iconBytes = BitmapConverter.toByteArray(currentIcon)
            }
            webBrowserBookmark.url = url
            // One timestamp serves as both creation time and visit time, so a new bookmark starts
            // out as just visited.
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

        fun interface AddCallback {
            fun onBookmarkAdded()
        }
    }

    class UpdateBookmarkTask(
        context: Context,
        val title: String?,
        val bookmarkId: Long,
        val url: String?
    ) : ManagedAsyncTask<Void, Void, Void>() {
        val bookmarkStore: BookmarkController = BookmarkController.getInstance(context)
        var listener: UpdateCallback? = null

        override fun runInBackground(vararg params: Void?): Void? {
            val dao = bookmarkStore.dao
            val values = ContentValues()
            values.put("title", title)
            values.put("url", url)
            // Writes straight to the "web_url" table by row id and changes only title and url. A
            // null value is stored as SQL NULL, and an id with no matching row updates nothing.
            dao.dbHelper.getWritableDatabase().update("web_url", values, "_id=?", arrayOf(java.lang.Long.toString(bookmarkId)))
            return null
        }

        override fun onPostRun(result: Void?) {
            listener?.onBookmarkUpdated()
        }

        fun interface UpdateCallback {
            fun onBookmarkUpdated()
        }
    }

    /**
     * Background task that fills in missing favicons for stored bookmarks, holding only the
     * application context so that no activity is kept alive by it.
     */
    class FavIconDownloadTask(context: Context) : ManagedAsyncTask<Void, Void, Boolean>() {
        @SuppressLint("StaticFieldLeak")
        val appContext: Context
        var listener: FavIconCallback? = null
        override fun runInBackground(vararg params: Void?): Boolean {
            val iconHelper = BookmarkIconHelper(appContext, 1)
            val webBrowserBookmarkList = iconHelper.getBookmarks()
            if (webBrowserBookmarkList.size > 0) {
                var hasFail = false
                var hasDownloaded = false
                // Only bookmarks without a stored icon are fetched; each failure is logged and
                // flagged, and the loop moves on to the next bookmark.
                for (webBrowserBookmark in webBrowserBookmarkList) {
                    val icon = iconHelper.getIcon(webBrowserBookmark.id)
                    if (icon == null) {
                        var favIconUrl: String? = null
                        try {
                            favIconUrl = webBrowserBookmark.favIconUrl
                            if (TextUtils.isEmpty(favIconUrl)) {
                                favIconUrl = buildFavIconUrl(webBrowserBookmark.url)
                            }
                            val favIcon = downloadFavIcon(favIconUrl)
                            if (favIcon != null) {
                                iconHelper.saveIcon(webBrowserBookmark.id, favIcon)
                            }
                            // Set after every attempt that did not throw, even when the server
                            // returned no usable image and nothing was saved.
                            hasDownloaded = true
                        } catch (e: IOException) {
                            LOG.debug(
                                "Download bookmark favIcon web site " + webBrowserBookmark.url + "  failed, favIconUrl " + favIconUrl,
                                e
                            )
                            hasFail = true
                        } catch (e: Exception) {
                            LOG.debug(
                                "Download bookmark favIcon web site " + webBrowserBookmark.url + " unknown exception happend, favIconUrl " + favIconUrl,
                                e
                            )
                            hasFail = true
                        }
                    }
                }
                // The one-time preference flag is written only when no download threw. It is also
                // written when every bookmark already had an icon, although the task then returns
                // false.
                if (!hasFail) {
                    val preferences = appContext.getSharedPreferences(
                        "secure_browser",
                        Context.MODE_PRIVATE
                    )
                    if (preferences != null) {
                        val editor = preferences.edit()
                        if (editor != null) {
                            editor.putBoolean(
                                "has_donwload_fav_icon_for_init_bookmark",
                                true
                            )
                            editor.apply()
                        }
                    }
                } else {
                    LOG.debug("Init bookmark icon failed.", null)
                }
                // The return value only tells onPostRun whether any download ran; an empty
                // bookmark list returns false and writes nothing.
                return hasDownloaded
            }
            return false
        }

        override fun onPostRun(success: Boolean) {
            // The listener fires only on a true result, so the view reloads only after at least
            // one download attempt completed.
            if (success) {
                listener?.onFavIconsDownloaded()
            }
        }

        fun interface FavIconCallback {
            fun onFavIconsDownloaded()
        }

        companion object {
            @Throws(IOException::class)
            fun downloadFavIcon(url: String?): Bitmap? {
                LOG.info("Download favIcon Url: $url")
                // A null or empty URL skips the network and returns null.
                if (TextUtils.isEmpty(url)) {
                    return null
                }
                val urlConnection =
                    FirebasePerfUrlConnection.instrument(URL(url).openConnection()) as HttpURLConnection
                var inputStream: InputStream? = null
                var byteArrayOutputStream: ByteArrayOutputStream? = null
                try {
                    // Both connect and read give up after 5000 ms, which surfaces as an
                    // IOException handled by the caller's loop.
                    urlConnection.connectTimeout = 5000
                    urlConnection.readTimeout = 5000
                    urlConnection.connect()
                    // Any status other than 200 yields null rather than an exception.
                    if (urlConnection.responseCode != 200) {
                        LOG.debug(
                            "Server returned HTTP " + urlConnection.responseCode + " " + urlConnection.responseMessage,
                            null
                        )
                        return null
                    }
                    val contentLength = urlConnection.contentLength
                    inputStream = urlConnection.inputStream
                    // A known length presizes the buffer; an unknown length is reported as -1 and
                    // falls back to the default size.
                    byteArrayOutputStream =
                        if (contentLength > 0) ByteArrayOutputStream(contentLength) else ByteArrayOutputStream()
                    val buffer = ByteArray(4096)
                    var readLength: Int
                    // Copies in 4096-byte chunks until read returns -1 at the end of the stream.
                    while (inputStream.read(buffer).also { readLength = it } != -1) {
                        byteArrayOutputStream.write(buffer, 0, readLength)
                    }
                    val iconBytes: ByteArray = byteArrayOutputStream.toByteArray()
                    // BitmapFactory returns null when the bytes are not a decodable image, so a
                    // non-image body also gives null.
                    return BitmapFactory.decodeByteArray(iconBytes, 0, iconBytes.size)
                } finally {
                    // Runs on every path, including the early null returns and exceptions; errors
                    // while closing are ignored, and the connection is always disconnected.
                    try {
                        byteArrayOutputStream?.close()
                        inputStream?.close()
                    } catch (e: IOException) {
                        // Ignore
                    }
                    urlConnection.disconnect()
                }
            }

            fun buildFavIconUrl(webAddress: String): String {
                val builder = StringBuilder()
                val shemeEnd = webAddress.indexOf("://") + 3
                builder.append(webAddress.substring(0, shemeEnd))
                val hostStr = webAddress.substring(shemeEnd)
                val domainEnd = hostStr.indexOf("/")
                if (domainEnd > 0) {
                    builder.append(hostStr.substring(0, domainEnd))
                } else {
                    builder.append(hostStr)
                }
                builder.append("/favicon.ico")
                return builder.toString()
            }
        }

        init {
            appContext = context.getApplicationContext()
        }
    }

    companion object {
        val LOG: Logger2 = Logger2.forClass(
            WebBrowserBookmarkPresenter::class.java
        )
    }
}
