package com.alsato.security.antivirus.ui.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import contract.VirusPatternPresenter;
import contract.VirusPatternView;

import logging.Logger2;

import mvp.BasePresenter;

import scanengine.CloudScanClient;
import scanengine.VirusPatternStore;

/**
 * Downloads the pattern set from the pattern server ({@link scanengine.VirusServerConfig}) and
 * installs it into {@link VirusPatternStore} when its version is newer than the installed one.
 */
public class VirusPatternUpdatePresenter extends BasePresenter<VirusPatternView> implements VirusPatternPresenter {
    public static final Logger2 LOG = Logger2.create(VirusPatternUpdatePresenter.class);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean updating;

    @Override
    public final void startUpdate() {
        VirusPatternView view = this.view;
        if (view == null || updating) {
            return;
        }
        updating = true;
        view.onUpdateStarted();
        final Context context = view.getContext().getApplicationContext();
        new Thread(() -> {
            int outcome;
            try {
                CloudScanClient.PatternSet set = new CloudScanClient(context).fetchPatterns();
                VirusPatternStore store = VirusPatternStore.getInstance(context);
                if (!store.isNewer(set.version)) {
                    outcome = 1;
                } else if (store.applyUpdate(set.version, set.lines)) {
                    outcome = 2;
                } else {
                    outcome = 0;
                }
            } catch (IOException e) {
                LOG.warn("Pattern update failed: " + e.getMessage());
                outcome = 0;
            }
            final int result = outcome;
            mainHandler.post(() -> {
                updating = false;
                VirusPatternView v = VirusPatternUpdatePresenter.this.view;
                if (v == null) {
                    return;
                }
                if (result == 2) {
                    v.onUpdateCompleted();
                    v.onPatternUpdateDone();
                } else if (result == 1) {
                    v.onUpdateCheckDone();
                } else {
                    v.onUpdateFailed();
                }
            });
        }, "VirusPatternUpdate").start();
    }
}
