package com.alsato.security.junkclean.ui.presenter;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import com.alsato.security.junkclean.ui.activity.JunkCleanDeveloperActivity;

import logging.Logger2;
import mvp.BasePresenter;
import mvpview.BasePresenterView;

/**
 * Junk clean developer actions (JunkCleanDeveloperActivity's items 2 and 3):
 * performPrimaryDebugAction creates test junk that the junk scan finds (an ad cache folder,
 * TEST_AD_FOLDER, holding one 1 MB file, at the top of the shared storage);
 * performSecondaryDebugAction forgets the last clean time so the next entry scans again.
 */
public class JunkCleanDeveloperPresenter extends BasePresenter<BasePresenterView> {
    public static final Logger2 LOG = Logger2.create(JunkCleanDeveloperPresenter.class);
    /** One of junkscan.JunkScanner.AD_FOLDER_NAMES, so the scan lists it as ad junk. */
    public static final String TEST_AD_FOLDER = ".adcache";

    public final void resetLastCleanTime() {
        BasePresenterView view = this.view;
        if (view != null) {
            view.getContext().getSharedPreferences("junk_clean", Context.MODE_PRIVATE).edit().remove("last_clean_cache_time").apply();
        }
    }

    /** Creates the test junk, then refreshes the developer list. */
    public final void performPrimaryDebugAction() {
        File folder = new File(Environment.getExternalStorageDirectory(), TEST_AD_FOLDER);
        if (!folder.isDirectory() && !folder.mkdirs()) {
            LOG.warn("Cannot create " + folder);
            return;
        }
        File file = new File(folder, "junk_test_" + System.currentTimeMillis() + ".tmp");
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(file, "rw");
            raf.setLength(1024 * 1024);
        } catch (IOException e) {
            LOG.error(null, e);
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException ignored) {
                }
            }
        }
        refreshView();
    }

    /** Forgets the last clean time, then refreshes the developer list. */
    public final void performSecondaryDebugAction() {
        resetLastCleanTime();
        refreshView();
    }

    private void refreshView() {
        if (this.view instanceof JunkCleanDeveloperActivity) {
            ((JunkCleanDeveloperActivity) this.view).refreshList();
        }
    }
}
