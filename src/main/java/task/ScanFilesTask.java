package task;

import android.content.Context;

import com.alsato.security.melmerel.ui.presenter.MelmeRelMainPresenter;

import java.util.List;

import asynctask.BaseAsyncTask;
import contract.WhatsAppCleanerMainView;
import melmerel.model.CleanItem;
import whatsappdata.FileIndexManager;

/**
 * Scans the WhatsApp folders in the background and hands the categories to the presenter's view.
 */
public final class ScanFilesTask extends BaseAsyncTask<Void, Void, List<CleanItem>> {

    /**
     * Reports the scan to its presenter's view; when the scan ends the presenter may scan again.
     */
    public abstract static class Listener {
        public final MelmeRelMainPresenter presenter;

        public Listener(MelmeRelMainPresenter presenter) {
            this.presenter = presenter;
        }

        public void onScanStart() {
            WhatsAppCleanerMainView view = presenter.view;
            if (view != null) {
                view.showScanStart();
            }
        }

        public void onScanComplete(ScanFilesTask task, List<CleanItem> items) {
            if (presenter.scanTask == task) {
                presenter.scanTask = null;
            }
            WhatsAppCleanerMainView view = presenter.view;
            if (view != null) {
                view.showScanResult(items);
            }
        }
    }

    public final FileIndexManager fileIndexManager;
    public Listener listener;

    public ScanFilesTask(Context context) {
        this.fileIndexManager = FileIndexManager.getInstance(context);
    }

    @Override
    public void onPreRun() {
        if (listener != null) {
            listener.onScanStart();
        }
    }

    @Override
    public List<CleanItem> runInBackground(Void... params) {
        return fileIndexManager.scanCleanItems();
    }

    @Override
    public void onPostRun(List<CleanItem> items) {
        if (listener != null) {
            listener.onScanComplete(this, items);
        }
    }
}
