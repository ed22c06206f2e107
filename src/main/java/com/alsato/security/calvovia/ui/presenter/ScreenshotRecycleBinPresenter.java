/*
 * Backs a recycle-bin screen with a flat list of entries, a list of JunkItem groups that each hold
 * their own entries, and a set of selected entry keys. notifyDataChanged and showEmptyView each
 * take a filtered snapshot of the entries under the presenter lock, wrap it in a synchronized
 * list, and queue a task on the cleaner's executor together with a ConcurrentHashMap shared by
 * that task's callbacks. removeItems prunes the deleted keys from the entries, the groups and the
 * selection, and drops any group left empty. The cleaner is set in onBindView, so the queued
 * operations need a view to have been bound.
 */
package com.alsato.security.calvovia.ui.presenter;

import android.app.Application;

import com.applovin.exoplayer2.b.e0_2;

import ads.appopen.DispatchCallback;

import app.ads.DispatchRunnable;

import app.calvovia.view.RecycleBinPresenter;
import app.calvovia.view.JunkLoadView;
import app.calvovia.view.WhatsAppFileView;

import common.AppHandlers;

import consumers.SwitchConsumer;

import device.CollectionUtils2;

import mvp.BasePresenter;

import presentersupport.KeyFilter;
import presentersupport.PresenterCallback;

import screenshot.cleanup.ScreenshotCleaner;
import screenshot.cleanup.ScreenshotFileTask;
import screenshot.cleanup.ScreenshotRenameTask;
import screenshot.cleanup.ScreenshotResultHandler;

import recyclebin.CleanFileEntry;
import cleanmodel.JunkItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

public class ScreenshotRecycleBinPresenter extends BasePresenter<JunkLoadView> implements RecycleBinPresenter {
    /**
     * Taken from AppHandlers when the presenter is constructed, not when a view is bound.
     */
    public final Application appContext = AppHandlers.application;
    public ScreenshotCleaner cleaner;
    public final Vector<CleanFileEntry> items = new Vector<CleanFileEntry>();
    public final Vector<JunkItem> groups = new Vector<JunkItem>();
    /**
     * Selection is kept by entry key string, not by entry object.
     */
    public final Set<String> selectedKeys = Collections.synchronizedSet(new HashSet<String>());

    @Override
    public final void onBindView(JunkLoadView view) {
        cleaner = ScreenshotCleaner.getInstance(appContext);
    }

    @Override
    public final void onPresenterDestroy() {
    }

    @Override
    public final void notifyDataChanged() {
        List<CleanFileEntry> copy;
        // Builds the snapshot under the presenter lock, the same lock setSelectedAll holds, so the
        // copy is never made in the middle of a bulk selection change.
        synchronized (this) {
            copy = CollectionUtils2.filter(items, new androidx.core.view.inputmethod.MultiInterfaceCallback(this, 15));
        }
        // The copy is handed to the executor thread, so it is wrapped for synchronized access.
        List<CleanFileEntry> synchronizedList = Collections.synchronizedList(copy);
        // Shared by the consumer and the runnable of the task below; a concurrent map because it
        // is written from the executor thread.
        ConcurrentHashMap<String, Long> map = new ConcurrentHashMap<>();
        cleaner.executor.execute(new ScreenshotFileTask(cleaner, synchronizedList,
                new SwitchConsumer(map, 3),
                new DispatchRunnable(11, this, map), 0));
    }

    @Override
    public final void showCleaning() {
        // Queues the task with the cleaner and a callback back to this presenter; unlike the other
        // methods, it passes no snapshot.
        cleaner.executor.execute(new e0_2(6, cleaner, new PresenterCallback(this, 1)));
    }

    @Override
    public final void showEmptyView() {
        List<CleanFileEntry> copy;
        synchronized (this) {
            // Same locked snapshot as in notifyDataChanged, but it is handed to
            // ScreenshotRenameTask.
            copy = CollectionUtils2.filter(items, new androidx.core.view.inputmethod.MultiInterfaceCallback(this, 15));
        }
        List<CleanFileEntry> synchronizedList = Collections.synchronizedList(copy);
        ConcurrentHashMap<String, Long> map = new ConcurrentHashMap<>();
        cleaner.executor.execute(new ScreenshotRenameTask(cleaner, synchronizedList,
                new ScreenshotResultHandler(map, 2),
                new androidx.constraintlayout.motion.widget.DispatchRunnable(11, this, map)));
    }

    /**
     * Rebuilds the entries from the filtered copy instead of removing them in place.
     */
    public final void removeItems(Set<String> deletedKeys) {
        ArrayList<CleanFileEntry> remainingItems = CollectionUtils2.filter(items, new KeyFilter(deletedKeys, 1));
        // Clear followed by addAll keeps the same Vector, so the read-only views already returned
        // by getFiles keep reflecting it.
        items.clear();
        items.addAll(remainingItems);
        ListIterator<JunkItem> groupIterator = groups.listIterator();
        while (groupIterator.hasNext()) {
            JunkItem group = groupIterator.next();
            List<CleanFileEntry> remaining = CollectionUtils2.filter(
                    group.items, new DispatchCallback(deletedKeys, 10));
            if (remaining.isEmpty()) {
                // Removing through the iterator is the only way to drop a group mid-loop without a
                // ConcurrentModificationException.
                groupIterator.remove();
            } else {
                // Replaces the group's contents in place, so the same JunkItem object stays in the
                // list.
                group.items.clear();
                group.items.addAll(remaining);
            }
        }
        // Keys of removed entries leave the selection too; keys that were never selected are
        // ignored.
        for (String key : deletedKeys) {
            selectedKeys.remove(key);
        }
    }

    @Override
    public final List<CleanFileEntry> getFiles() {
        // A live read-only view of the entries Vector.
        return Collections.unmodifiableList(items);
    }

    @Override
    public final List<JunkItem> getJunkItems() {
        // A live read-only view of the groups Vector.
        return Collections.unmodifiableList(groups);
    }

    @Override
    public final boolean isSelected(CleanFileEntry entry) {
        return selectedKeys.contains(entry.key);
    }

    /**
     * Takes the presenter lock so the snapshot in notifyDataChanged and showEmptyView never sees
     * half of a bulk change.
     */
    @Override
    public final synchronized void setSelectedAll(List<CleanFileEntry> entries, boolean selected) {
        for (CleanFileEntry entry : entries) {
            if (selected) {
                selectedKeys.add(entry.key);
            } else {
                selectedKeys.remove(entry.key);
            }
        }
        JunkLoadView view = this.view;
        if (view != null) {
            view.hideLoadingView();
        }
    }
}
