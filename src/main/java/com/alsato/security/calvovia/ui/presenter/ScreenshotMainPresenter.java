/*
 * Holds a list of screenshot images and a set of selected image ids for a JunkGroupView, and hands
 * loading work to the shared ScreenshotCleaner's executor. The cleaner is fetched in onBindView,
 * so setScreenshots and refreshView depend on a view having been bound first. Selection is tracked
 * by image id in a synchronized set, and getSelectedScreenshots builds its list by filtering the
 * read-only view of the images. Bulk selection changes hide the view's loading indicator, while
 * refreshView shows it before queuing work.
 */
package com.alsato.security.calvovia.ui.presenter;

import com.applovin.exoplayer2.h.f0_2;
import com.alsato.security.calvovia.model.ScreenshotImage;

import ads.appopen.CallbackAdapter;

import app.ads.DispatchRunnable;

import app.calvovia.view.JunkGroupView;
import app.calvovia.view.ScreenshotSelectionView;

import common.AppHandlers;

import consumers.SwitchConsumer;

import device.CollectionUtils2;

import mvp.BasePresenter;

import presentersupport.PresenterCallback;

import screenshot.cleanup.ScreenshotCleaner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

public class ScreenshotMainPresenter extends BasePresenter<JunkGroupView> implements ScreenshotSelectionView {
    /**
     * A Vector, so each single call is synchronized; callers only get it through the unmodifiable
     * wrapper from getScreenshots.
     */
    public final Vector<ScreenshotImage> images = new Vector<>();
    public final Vector<?> imageGroups = new Vector<>();
    public ScreenshotCleaner cleaner;
    /**
     * Keyed by image id, so selecting the same image twice leaves a single entry.
     */
    public final Set<String> selectedIds = Collections.synchronizedSet(new HashSet());

    @Override
    public final void onBindView(JunkGroupView view) {
        // Both setScreenshots and refreshView use this field, so they need this method to have run
        // first.
        cleaner = ScreenshotCleaner.getInstance(AppHandlers.application);
    }

    @Override
    public final void setScreenshots(List<ScreenshotImage> images) {
        // A fresh set for each call, shared by the consumer and the runnable built below so both
        // see the same ids; it is synchronized because the task fills it on the executor thread.
        Set<String> idFilter = Collections.synchronizedSet(new HashSet<>());
        cleaner.executor.execute(new f0_2(cleaner, images,
                new SwitchConsumer(idFilter, 2),
                new DispatchRunnable(10, this, idFilter), 2));
    }

    @Override
    public final List<ScreenshotImage> getScreenshots() {
        // A live read-only wrapper: later changes to the Vector show through, but callers cannot
        // modify it.
        return Collections.unmodifiableList(images);
    }

    @Override
    public final boolean isSelected(ScreenshotImage image) {
        return selectedIds.contains(image.getId());
    }

    /**
     * Locks the presenter, the same lock getSelectedScreenshots holds, so a bulk change and a
     * selection read never interleave.
     */
    @Override
    public final synchronized void setSelectedAll(List<ScreenshotImage> images, boolean selected) {
        for (ScreenshotImage image : images) {
            // For example, passing images a and b with false removes both ids; removing an id that
            // is not present does nothing.
            if (selected) {
                selectedIds.add(image.getId());
            } else {
                selectedIds.remove(image.getId());
            }
        }
        // Reads the view into a local once, so the null check and the call use the same reference.
        JunkGroupView view = this.view;
        if (view != null) {
            view.hideLoading();
        }
    }

    @Override
    public final synchronized ArrayList<ScreenshotImage> getSelectedScreenshots() {
        return CollectionUtils2.filter(getScreenshots(), new CallbackAdapter(this, 16));
    }

    @Override
    public final void refreshView() {
        JunkGroupView view = this.view;
        if (view == null) {
            return;
        }
        // The loading indicator is shown before the work is queued; with no bound view the method
        // returns early and queues nothing.
        view.showLoading();
        cleaner.executor.execute(new DispatchRunnable(9, cleaner, new PresenterCallback(this, 0)));
    }

    @Override
    public final void onPresenterDestroy() {
    }
}
