/*
 * Forwards callbacks from UI, ad, player, task and SDK listener interfaces to one stored target.
 * It picks an action by kind only in onTitleButtonClick, invoke and test. Some methods do real
 * work in place. apply builds the recycle-bin groups for the last seven days from a database
 * query. The default branch of test runs the fast-scroller's touch state machine, keeping its down
 * position, drag anchor and last y in fields of the scroller between events. then copies a
 * finished task's outcome into a TaskCompletionSource. As in the sibling dispatcher, a target
 * whose type does not match the called method fails with ClassCastException when the callback
 * fires.
 */
package ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.text.format.DateUtils;
import android.util.Pair;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.core.util.Predicate;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.adtiny.core.ActivityMonitor;
import com.adtiny.core.AdHelper;
import com.alsato.security.antivirus.ui.activity.AntivirusAppsActivity;
import com.alsato.security.appmanager.ui.activity.AppBackupManagerActivity;
import com.alsato.security.appmanager.ui.activity.AppManagerActivity;
import com.alsato.security.news.ui.activity.NewsActivity;
import com.alsato.security.calvovia.ui.activity.ScreenshotRecycleBinActivity;
import com.alsato.security.securebrowser.ui.presenter.WebBrowserPresenter;
import com.alsato.security.alvavel.ui.activity.AlvaVelImageViewActivity;
import com.alsato.security.alvavel.ui.presenter.AlvaVelMainPresenter;
import com.alsato.security.melmerel.model.RecycledFile;
import com.alsato.security.melmerel.ui.presenter.FileRecycleBinPresenter;
import com.alsato.security.widget.activity.WidgetFunctionActivity;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;
import com.smaato.sdk.core.util.fi.NullableSupplier;
import com.welvelix.common.ui.view.TitleBar;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.pubnative.lite.sdk.rewarded.activity.HyBidRewardedActivity;
import net.pubnative.lite.sdk.views.CloseableContainer;

import actions.ActionHelper;
import analytics.Analytics;
import app.home.HomeFragment;
import app.photo.PhotoTouchListener;
import views.ScreenshotSelectView;
import checks.ScreenCheck;
import cleaner.Cleaner;
import cursors.RecycledFileCursor;
import recyclebin.CleanFileEntry;
import fastscroll.FastScroller;
import format.FileSizeFormatter;
import jobs.JobRunner;
import listeners.ListenerSet;
import push.TopicSubscriber;
import models.RecycledFileGroup;
import mvp.BasePresenter;
import photomodel.Photo;
import similarphotopresenter.SimilarPhotoView;
import player.PlaybackSnapshot;
import player.PlayerEvents;
import reactive.Consumer;
import reactive.Function;
import whatsappdata.RecycledFileManager;
import retry.RetryPolicy;
import storage.RecycleBinDao;
import mvp.HostActivity;
import device.CollectionUtils2;
import work.WorkQueue;

/**
 * Routes a callback to its target object; {@code kind} selects which action runs.
 */
public final class ListenerDispatcher implements RetryPolicy.Callback, ActivityMonitor.Listener, ScreenCheck.ScreenCheckListener, TitleBar.OnTitleButtonClickListener, SwipeRefreshLayout.OnRefreshListener, Predicate, ActionHelper.Listener, Consumer, Function, Cleaner.CleanListener, ListenerSet.Event, WorkQueue.Callback, Continuation, OnSuccessListener, NullableSupplier, CloseableContainer.OnCloseListener {

  /**
   * Branch selector; the values tested are 3, 4, 7 and 14, and any other value takes each switch's
   * default branch.
   */
  public final int kind;
  /**
   * Receiver of every callback; it must have the runtime type that the called method casts to.
   */
  public final Object target;

  public ListenerDispatcher(final Object target, final int kind) {
    this.kind = kind;
    this.target = target;
  }

  /**
   * A finished cleaning pass makes the antivirus list reload its data.
   */
  @Override
  public final void onFinished() {
    ((AntivirusAppsActivity) this.target).reloadData();
  }

  @Override
  public final void accept(final Object o) {
    // A state marked done shows the empty view even if it carries groups; otherwise its groups are
    // shown. Nothing happens without an attached view.
    final BasePresenter presenter = (AlvaVelMainPresenter) this.target;
    final AlvaVelMainPresenter.ScanState loadResult = (AlvaVelMainPresenter.ScanState) o;
    final SimilarPhotoView view = (SimilarPhotoView) presenter.view;
    if (view != null) {
      if (loadResult.done) {
        view.showEmptyView();
      } else {
        view.showData(loadResult.groups);
      }
    }
  }

  @Override
  public final Object apply(final Object o) {
    // The function's argument is ignored; the result depends only on the database and the clock.
    final RecycledFileManager fileManager = ((FileRecycleBinPresenter) this.target).fileManager;
    final long currentTimeMillis = System.currentTimeMillis();
    final SparseArray array = new SparseArray<>();
    final RecycleBinDao dao = fileManager.dao;
    // Two clock reads are taken. currentTimeMillis feeds the days-left arithmetic and queryTime
    // bounds the query, so they can differ by a few milliseconds.
    final long queryTime = System.currentTimeMillis();
    final SQLiteDatabase readableDatabase = dao.dbHelper.getReadableDatabase();
    final String[] selectionArgs = new String[2];
    // 86400000 ms is one day, so the window is [now − 7 days, now). The lower bound is inclusive
    // and the upper bound exclusive.
    selectionArgs[0] = String.valueOf(queryTime - 7 * 86400000L);
    selectionArgs[1] = String.valueOf(queryTime);
    // Null columns select all columns; no ordering is requested, so files within a day keep the
    // database's row order.
    final Cursor cursor = readableDatabase.query("file_recycle_bin", null, "deleted_time >= ? AND deleted_time < ?", selectionArgs,
        null, null, null);
    // try-with-resources closes the cursor wrapper even if reading a row throws.
    try (RecycledFileCursor recycledFileCursor = new RecycledFileCursor(cursor)) {
      if (recycledFileCursor.moveToFirst()) {
        do {
          final RecycledFile file = recycledFileCursor.getRecycledFile();
          // Files are grouped by the days they have left in the 7-day window.
          final int daysLeft = 7 - (int) ((currentTimeMillis - file.deletedTime) / 86400000L);
          if (daysLeft > 0) {
            List list = (List) array.get(daysLeft);
            if (list == null) {
              list = new ArrayList<>();
              array.put(daysLeft, list);
            }
            list.add(file);
          }
        } while (recycledFileCursor.moveToNext());
      }
    }
    final ArrayList groups = new ArrayList<>();
    // Walking days 1 through 7 returns the groups in ascending days-left order and skips days with
    // no files. The result is an empty list when nothing is in the window.
    for (int day = 1; day <= 7; day++) {
      final List files = (List) array.get(day);
      if (!CollectionUtils2.isEmpty(files)) {
        groups.add(new RecycledFileGroup(day, files));
      }
    }
    return groups;
  }

  /**
   * The activity argument is unused; every registered ad listener is notified in registration
   * order.
   */
  public final void dispatchActivityEvent(final Activity activity) {
    final ArrayList mAdListeners = ((AdHelper) this.target).listenerRegistry.listeners;
    if (!mAdListeners.isEmpty()) {
      for (final AdHelper.AdListener2 listener : (ArrayList<AdHelper.AdListener2>) mAdListeners) {
        listener.onActivityEvent();
      }
    }
  }

  @Override
  public final Object execute() {
    ((JobRunner) this.target).pendingJob.run();
    return null;
  }

  @Override
  public final void onTitleButtonClick() {
    switch (this.kind) {
      // Kind 3 records the click with empty parameters before opening the backup manager.
      case 3: {
        final Context context = (AppManagerActivity) this.target;
        Analytics.getInstance().sendEvent("CLK_AM_BackupManager", new HashMap<>());
        context.startActivity(new Intent(context, AppBackupManagerActivity.class));
        return;
      }
      // Kind 4 opens the widget screen first and then logs the click with null parameters.
      case 4: {
        final Fragment fragment = (HomeFragment) this.target;
        fragment.startActivity(new Intent(fragment.getContext(), WidgetFunctionActivity.class));
        Analytics.getInstance().sendEvent("CLK_TitleBarWidget", null);
        return;
      }
      default: {
        // Any other kind builds a detail overlay for the current photo from label/value pairs.
        final AlvaVelImageViewActivity activity = (AlvaVelImageViewActivity) this.target;
        final Photo photo = activity.photo;
        final ArrayList list = new ArrayList<>();
        final File file = photo.file;
        list.add(new Pair(activity.getString(com.alsato.security.antivirus.R.string.detail_name),
            file.getName()));
        list.add(new Pair(activity.getString(com.alsato.security.antivirus.R.string.detail_path),
            file.getPath()));
        list.add(new Pair(activity.getString(com.alsato.security.antivirus.R.string.detail_file_size),
            FileSizeFormatter.format(1, photo.size)));
        // The dimension row is added only when both width and height are positive, so unknown
        // sizes are omitted.
        if (photo.width > 0 && photo.height > 0) {
          list.add(new Pair(activity.getString(com.alsato.security.antivirus.R.string.detail_image_dimension),
              activity.getString(com.alsato.security.antivirus.R.string.image_size,
                  Integer.valueOf(photo.width), Integer.valueOf(photo.height))));
        }
        // Flag 21 is FORMAT_SHOW_DATE (16) | FORMAT_SHOW_YEAR (4) | FORMAT_SHOW_TIME (1), giving a
        // date with year plus time of day.
        final String takenTime = DateUtils.formatDateTime(activity, photo.takenTime, 21);
        list.add(new Pair(activity.getString(com.alsato.security.antivirus.R.string.detail_taken_time),
            takenTime));
        // The overlay is attached to the window's content root, so it is drawn over the whole
        // activity layout.
        final ViewGroup group = (ViewGroup) activity.findViewById(android.R.id.content);
        // The same touch listener is set on the overlay root and on its list, so touches on either
        // are handled alike.
        final PhotoTouchListener touchListener = new PhotoTouchListener(activity, 0);
        final View view = (ViewGroup) View.inflate(activity,
            com.alsato.security.antivirus.R.layout.view_layer_photo_detail_info, null);
        view.setOnTouchListener(touchListener);
        final ListView listView = (ListView) view.findViewById(com.alsato.security.antivirus.R.id.lv_infos);
        listView.setOnTouchListener(touchListener);
        listView.setAdapter(new AlvaVelImageViewActivity.DetailInfoAdapter(activity, list));
        // The activity keeps the overlay reference even when no content root was found and the
        // view was never attached.
        activity.detailInfoView = view;
        if (group != null) {
          group.addView(view);
        }
        return;
      }
    }
  }

  @Override
  public final Object get() {
    // A throwaway WebView is created just to read its default user-agent string. Android requires
    // WebView construction on the UI thread.
    final com.smaato.sdk.core.datacollector.e_2 dataCollector = (com.smaato.sdk.core.datacollector.e_2) this.target;
    return new WebView(dataCollector.a).getSettings().getUserAgentString();
  }

  /**
   * Retrying starts a new load on the NativeAdHolder that owns this retry callback.
   */
  @Override
  public final void onRetry() {
    ((NativeAdHolder.RetryCallback) this.target).this$0.loadAd();
  }

  @Override
  public final void invoke(final Object o) {
    switch (kind) {
      // Kind 14 forwards the snapshot's current tracks; any other kind treats the target itself as
      // the Metadata to deliver.
      case 14:
        final PlaybackSnapshot playbackSnapshot = (PlaybackSnapshot) this.target;
        ((PlayerEvents.Listener) o).onTracksChanged(playbackSnapshot.trackSelection.tracks);
        return;
      default:
        ((PlayerEvents.Listener) o).onMetadata((Metadata) this.target);
        return;
    }
  }

  /**
   * Closing the container dismisses the rewarded activity.
   */
  @Override
  public final void onClose() {
    ((HyBidRewardedActivity) this.target).dismiss();
  }

  /**
   * A swipe-to-refresh gesture reloads the news page in its WebView.
   */
  @Override
  public final void onRefresh() {
    ((NewsActivity) this.target).webView.reload();
  }

  @Override
  public final void onSuccess(final Object o) {
    // The auto-init setting is read under the same lock that guards it. A stored explicit value
    // wins; otherwise the fallback from the outer object decides. Topic sync runs only when the
    // result is enabled.
    final FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.target;
    final TopicSubscriber topicSubscriber = (TopicSubscriber) o;
    final FirebaseMessaging.a_2 autoInit = firebaseMessaging.g;
    final boolean enabled;
    synchronized (autoInit) {
      autoInit.a();
      final Boolean explicitValue = autoInit.c;
      enabled = explicitValue != null ? explicitValue.booleanValue() : autoInit.this$0.a.h();
    }
    if (enabled) {
      topicSubscriber.syncIfNeeded();
    }
  }

  @Override
  public final boolean test(final Object o) {
    switch (this.kind) {
      // Kind 7 reports whether the presenter currently has the entry selected.
      case 7: {
        final HostActivity activity = (ScreenshotRecycleBinActivity) this.target;
        final CleanFileEntry entry = (CleanFileEntry) o;
        return ((app.calvovia.view.WhatsAppFileView) activity.getPresenter()).isSelected(entry);
      }
      default: {
        // Drag handling for the fast-scroll thumb; returns whether a drag is in progress.
        final FastScroller scroller = (FastScroller) this.target;
        final MotionEvent event = (MotionEvent) o;
        boolean dragging = false;
        // A disabled scroller returns false right away and leaves lastY untouched.
        if (scroller.enabled) {
          final float x = event.getX();
          final float y = event.getY();
          final Rect rect = scroller.getRect();
          final int action = event.getAction();
          final View thumbView = scroller.thumbView;
          // Action codes are MotionEvent's ACTION_DOWN (0), ACTION_UP (1), ACTION_MOVE (2) and
          // ACTION_CANCEL (3).
          if (action == 0) {
            scroller.downX = x;
            scroller.downY = y;
            // On down, a drag starts at once only when the thumb is visible and the touch lands on
            // it. Otherwise the down point is just remembered for the move handling below.
            if (thumbView.getAlpha() > 0.0F && scroller.isPointInView(thumbView, x, y)) {
              scroller.dragStartY = y;
              scroller.dragStartOffset = scroller.thumbOffset;
              scroller.setDragging(true);
            }
          } else if (action == 1) {
            scroller.setDragging(false);
          } else if (action == 2) {
            if (!scroller.dragging) {
              // A move starts a drag only if the down point was on the track and the finger has
              // travelled more than touch slop vertically. Example: slop 8, downY 100 and y 110
              // gives 10 > 8, so the drag starts.
              if (scroller.isPointInView(scroller.trackView, scroller.downX, scroller.downY)
                  && Math.abs(y - scroller.downY) > scroller.touchSlop) {
                // A drag begun on the thumb anchors at the previous y, so the thumb does not jump.
                // Otherwise the thumb is centred on the finger. Example: y 300, rect.top 100 and
                // thumbHeight 40 give offset 300 − 100 − 20 = 180.
                if (scroller.isPointInView(thumbView, scroller.downX, scroller.downY)) {
                  scroller.dragStartY = scroller.lastY;
                  scroller.dragStartOffset = scroller.thumbOffset;
                } else {
                  scroller.dragStartY = y;
                  scroller.dragStartOffset = (int) (y - rect.top - scroller.thumbHeight / 2.0F);
                  scroller.setThumbOffset(scroller.dragStartOffset);
                }
                scroller.setDragging(true);
              }
            }
            if (scroller.dragging) {
              // The thumb follows the finger relative to the anchor. Example: start offset 180,
              // dragStartY 300 and y 350 give offset 230.
              scroller.setThumbOffset(scroller.dragStartOffset + (int) (y - scroller.dragStartY));
            }
          } else if (action == 3) {
            scroller.setDragging(false);
          }
          // lastY is recorded on every event so that a later drag begun on the thumb can anchor at
          // it.
          scroller.lastY = y;
          dragging = scroller.dragging;
        }
        return dragging;
      }
    }
  }

  @Override
  public final Object then(final Task task) {
    // The trySet calls leave an already completed source unchanged instead of throwing. A task
    // that is neither successful nor carries an exception, such as a cancelled one, leaves the
    // source untouched.
    final TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.target;
    if (task.isSuccessful()) {
      taskCompletionSource.trySetResult(task.getResult());
    }
    else if (task.getException() != null) {
      taskCompletionSource.trySetException(task.getException());
    }
    return null;
  }
}
