/*
 * Runs a background scan for groups of similar photos, and a follow-up comparison of the photos
 * the user selected, and hands the results to whichever view is attached. hideLoading starts
 * ScanSimilarPhotosTask. Its listener restarts the scan while the task reports invalid data;
 * otherwise it wraps the groups in a ScanState and pushes it into stateRelay, which the chain
 * built in onTakeView joins to a ListenerDispatcher for this presenter. showSelectedImages starts
 * ComparePhotosTask, whose listener passes both group lists to a SimilarPhotoView. onDropView
 * detaches and cancels both tasks and releases the subscription, so the next onTakeView builds a
 * new one.
 */
package com.alsato.security.alvavel.ui.presenter;

import ads.appopen.ListenerDispatcher;

import common.AsyncTaskRunner;
import common.Logger;

import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import mvp.BasePresenter;

import mvpview.BasePresenterView;

import photomodel.Photo;
import photomodel.PhotoGroup;

import tasks.ComparePhotosTask;
import tasks.ScanSimilarPhotosTask;

import uq.g_2;

import views.PhotoCleanView;
import similarphotopresenter.AlvaVelPresenter;
import similarphotopresenter.SimilarPhotoView;

public class AlvaVelMainPresenter extends BasePresenter implements AlvaVelPresenter {

    public static final Logger log = Logger.forClass(AlvaVelMainPresenter.class);

    public ScanSimilarPhotosTask scanTask;
    public ComparePhotosTask compareTask;

    /**
     * Holds the chain built in onTakeView; onDropView releases it and sets it back to null.
     */
    public cr.c_2 subscription;
    public final nr.a_2<ScanState> stateRelay = new nr.a_2<>();
    public List<PhotoGroup> photoGroups;

    public final CompareTaskListener compareTaskListener = new CompareTaskListener();
    public final ScanTaskListener scanTaskListener = new ScanTaskListener();

    /**
     * Wraps one finished scan's groups for stateRelay; onScanFinished leaves done at false.
     */
    public static final class ScanState {
        public boolean done = false;
        public List<PhotoGroup> groups;
    }

    public final class CompareTaskListener implements ComparePhotosTask.Listener {
        @Override
        public void onCompareFinished(List<PhotoGroup> originPhotoGroups, List<PhotoGroup> compareGroups) {
            // The same attachedView is cast to SimilarPhotoView here and to PhotoCleanView
            // elsewhere. The attached view must implement whichever type a callback needs, or the
            // cast throws ClassCastException.
            SimilarPhotoView view = (SimilarPhotoView) attachedView;
            if (view == null) {
                return;
            }

            view.showCompareResult(originPhotoGroups, compareGroups);
        }

        @Override
        public void onGetResultPrepareStart() {

        }
    }

    private class ScanTaskListener implements ScanSimilarPhotosTask.Listener {

        @Override
        public void onScanFinished(boolean isDataInvalid, List<PhotoGroup> groupList) {
            PhotoCleanView view = (PhotoCleanView) attachedView;
            if (view == null) {
                return;
            }
            // When the task reports invalid data, a new scan replaces it with this same listener.
            // Scanning repeats until a run reports valid data or onDropView cancels it, and no
            // ScanState is pushed for an invalid run.
            if (isDataInvalid) {
                scanTask = new ScanSimilarPhotosTask(view.getContext());
                scanTask.listener = this;
                AsyncTaskRunner.execute(scanTask, new Void[]{});
                return;
            }

            ScanState scanState = new ScanState();
            scanState.groups = groupList;
            stateRelay.a(scanState);

            // Clearing scanTask after a valid result leaves onDropView nothing to cancel for a
            // finished scan.
            scanTask = null;
        }
    }

    @Override
    public void onTakeView(BasePresenterView view) {
        TimeUnit unit = TimeUnit.MILLISECONDS;
        g_2 scheduler = mr.a_2.a;
        // unit is a fixed constant here, so only the scheduler check can fail in practice, when
        // mr.a_2.a is unset. Either check throws NullPointerException with a named message before
        // any chain is built.
        if (unit == null) {
            throw new NullPointerException("unit is null");
        }
        if (scheduler == null) {
            throw new NullPointerException("scheduler is null");
        }
        // stateRelay, the millisecond unit and the scheduler go into er.h_2, then d applies
        // vq.a_2.a() and e attaches ListenerDispatcher(this, 11). The returned handle is kept so
        // onDropView can release it.
        subscription = new er.h_2<>(stateRelay, unit, scheduler)
                .d(vq.a_2.a())
                .e(new ListenerDispatcher(this, 11));
    }

    @Override
    public void showSelectedImages(Set<Photo> set) {
        PhotoCleanView view = (PhotoCleanView) attachedView;
        if (view == null) {
            return;
        }

        // photoGroups goes to the task together with the selected set, and the result comes back
        // through compareTaskListener.
        compareTask = new ComparePhotosTask(view.getContext(), photoGroups, set);
        compareTask.listener = compareTaskListener;
        AsyncTaskRunner.execute(compareTask, new Void[]{});
    }

    @Override
    public void onDropView() {
        // Each listener is cleared before cancel(true), so a callback arriving later finds no
        // listener. Each field is nulled so a later hideLoading or showSelectedImages starts
        // fresh.
        if (scanTask != null) {
            scanTask.listener = null;
            scanTask.cancel(true);
            scanTask= null;
        }

        if (compareTask != null) {
            compareTask.listener = null;
            compareTask.cancel(true);
            compareTask = null;
        }

        // The subscription is passed to zq.b.a only while b() returns false, and the field is then
        // cleared.
        if (subscription != null && !subscription.b()) {
            zq.b.a(subscription);
            subscription = null;
        }
    }

    @Override
    public void hideLoading() {
        PhotoCleanView view = (PhotoCleanView) attachedView;
        if (view == null) {
            return;
        }

        // Starts a scan that reports to scanTaskListener; the new task replaces whatever scanTask
        // held.
        scanTask = new ScanSimilarPhotosTask(view.getContext());
        scanTask.listener = scanTaskListener;
        AsyncTaskRunner.execute(scanTask, new Void[]{});
    }
}
