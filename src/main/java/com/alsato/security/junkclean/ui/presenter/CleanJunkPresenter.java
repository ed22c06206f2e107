package com.alsato.security.junkclean.ui.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.scanview.ScanUpdateListener;
import app.scanview.ScanningView;

import junkmodel.SortTypeSelectListener;

import junkscan.JunkItem;
import junkscan.JunkScanner;

import mvp.BasePresenter;

/**
 * Deletes the chosen junk on a worker thread and reports the bytes freed; records the time as
 * "last_clean_cache_time" in the "junk_clean" preferences.
 */
public class CleanJunkPresenter extends BasePresenter<ScanningView> implements ScanUpdateListener {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public final void onScanUpdate(final SortTypeSelectListener selected, long sizeToClean, long itemCount) {
        ScanningView view = this.view;
        if (view == null) {
            return;
        }
        view.showScanning();
        final Context context = view.getContext().getApplicationContext();
        new Thread(() -> {
            long freed = 0;
            if (selected != null) {
                for (JunkItem item : selected.items) {
                    freed += JunkScanner.delete(item.file);
                }
            }
            context.getSharedPreferences("junk_clean", Context.MODE_PRIVATE).edit()
                    .putLong("last_clean_cache_time", System.currentTimeMillis()).apply();
            final long total = freed;
            mainHandler.post(() -> {
                ScanningView v = CleanJunkPresenter.this.view;
                if (v != null) {
                    v.updateElapsed(total);
                }
            });
        }, "JunkClean").start();
    }
}
