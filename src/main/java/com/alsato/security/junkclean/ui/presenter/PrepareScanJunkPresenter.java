package com.alsato.security.junkclean.ui.presenter;

import android.os.Handler;
import android.os.Looper;

import app.scanview.ItemsView;
import app.scanview.ModelView;

import itemmodel.ItemModel;

import mvp.BasePresenter;

/**
 * Prepares a junk scan of the device storage and hands it to the screen (bindModel) after the
 * preparing animation.
 */
public class PrepareScanJunkPresenter extends BasePresenter<ModelView> implements ItemsView {
    public static final long PREPARE_MS = 1500L;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ItemModel dataModel;

    @Override
    public final ItemModel getDataModel() {
        return dataModel;
    }

    @Override
    public final void refresh() {
        ModelView view = this.view;
        if (view == null) {
            return;
        }
        dataModel = ItemModel.forDeviceStorage(view.getContext());
        handler.postDelayed(() -> {
            ModelView v = PrepareScanJunkPresenter.this.view;
            if (v != null) {
                v.bindModel(dataModel);
            }
        }, PREPARE_MS);
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
