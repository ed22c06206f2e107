package com.alsato.security.duplicatefiles.ui.presenter;

import com.alsato.security.elvifen.model.FileInfo;

import java.util.List;
import java.util.Set;

import app.duplicates.DeleteDuplicateFilesTask;
import app.duplicates.ScanDuplicateFilesTask;
import common.AsyncTaskRunner;
import duplicatefiles.DuplicateFilesPresenter;
import duplicatefiles.DuplicateFilesView;
import model.DuplicateGroup;
import mvp.BasePresenter;

/**
 * Presenter of the duplicate files screen: runs the scan and the delete tasks and reports them
 * to the attached view. Only the latest task of each kind is kept for cancelling.
 */
public class DuplicateFilesMainPresenter extends BasePresenter<DuplicateFilesView> implements DuplicateFilesPresenter {
    public ScanDuplicateFilesTask scanTask;
    public DeleteDuplicateFilesTask deleteTask;

    public final ScanDuplicateFilesTask.Listener scanListener = new ScanDuplicateFilesTask.Listener() {
        @Override
        public void onScanStart() {
            DuplicateFilesView view = DuplicateFilesMainPresenter.this.view;
            if (view != null) {
                view.onScanStart();
            }
        }

        @Override
        public void onScanProgress(int scannedCount) {
            DuplicateFilesView view = DuplicateFilesMainPresenter.this.view;
            if (view != null) {
                view.onScanProgress(scannedCount);
            }
        }

        @Override
        public void onScanComplete(List<DuplicateGroup> groups) {
            DuplicateFilesView view = DuplicateFilesMainPresenter.this.view;
            if (view != null) {
                view.onScanComplete(groups);
            }
        }
    };

    public final DeleteDuplicateFilesTask.Listener deleteListener = new DeleteDuplicateFilesTask.Listener() {
        @Override
        public void onDeleteStart(int count) {
            DuplicateFilesView view = DuplicateFilesMainPresenter.this.view;
            if (view != null) {
                view.onDeleteStart(count);
            }
        }

        @Override
        public void onDeleteComplete(int deletedCount, long freedSize) {
            DuplicateFilesView view = DuplicateFilesMainPresenter.this.view;
            if (view != null) {
                view.onDeleteComplete(deletedCount, freedSize);
            }
        }
    };

    @Override
    public void startScan() {
        if (view == null) {
            return;
        }
        if (scanTask != null) {
            scanTask.listener = null;
            scanTask.cancel(true);
        }
        scanTask = new ScanDuplicateFilesTask();
        scanTask.listener = scanListener;
        AsyncTaskRunner.execute(scanTask);
    }

    @Override
    public void deleteFiles(Set<FileInfo> files) {
        DuplicateFilesView view = this.view;
        if (view == null || files == null || files.isEmpty()) {
            return;
        }
        deleteTask = new DeleteDuplicateFilesTask(view.getContext(), files);
        deleteTask.listener = deleteListener;
        AsyncTaskRunner.execute(deleteTask);
    }

    @Override
    public void cancelTasks() {
        if (scanTask != null) {
            scanTask.listener = null;
            scanTask.cancel(true);
            scanTask = null;
        }
        if (deleteTask != null) {
            deleteTask.listener = null;
            deleteTask = null;
        }
    }
}
