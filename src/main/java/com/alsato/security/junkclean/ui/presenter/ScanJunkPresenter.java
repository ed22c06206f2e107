package com.alsato.security.junkclean.ui.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.alsato.security.antivirus.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.key.BaseKey;
import app.scanview.ItemsResultView;

import itemmodel.ItemModel;

import junkscan.JunkItem;
import junkscan.JunkScanner;

import logging.Logger2;

import mvp.BasePresenter;

import scanmodel.ItemEntry;
import scanmodel.ItemGroup;

/**
 * Runs the junk scan of an {@link ItemModel} on a worker thread and gives the screen the found
 * items, grouped by kind.
 */
public class ScanJunkPresenter extends BasePresenter<ItemsResultView> {
    public static final Logger2 logger = Logger2.create(ScanJunkPresenter.class);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    public volatile boolean canceled;
    public ItemModel model;

    public final void startScan(final ItemModel model) {
        ItemsResultView view = this.view;
        if (view == null || model == null) {
            return;
        }
        this.model = model;
        view.clearItems();
        final Context context = view.getContext().getApplicationContext();
        model.startTime = System.currentTimeMillis();
        new Thread(() -> {
            List<JunkItem> items = new JunkScanner(context).scan(model.roots, new JunkScanner.Listener() {
                @Override
                public void onProgress(String currentPath, JunkItem found) {
                }

                @Override
                public boolean isCanceled() {
                    return canceled;
                }
            });
            synchronized (model) {
                model.foundItems.clear();
                model.foundItems.addAll(items);
                model.finished = true;
            }
            final SparseArray<ItemGroup> groups = group(context, items);
            final List<ItemEntry> entries = new ArrayList<>();
            for (int i = 0; i < groups.size(); i++) {
                entries.addAll(groups.valueAt(i).entries);
            }
            logger.debug("Junk found: " + items.size() + " items, " + model.getTotalSize() + " bytes");
            mainHandler.post(() -> {
                ItemsResultView v = ScanJunkPresenter.this.view;
                if (v == null) {
                    return;
                }
                v.hideProgress();
                v.setItemMap(groups);
                v.showItems(entries, new HashSet<BaseKey>());
            });
        }, "JunkScan").start();
    }

    static SparseArray<ItemGroup> group(Context context, List<JunkItem> items) {
        SparseArray<ItemGroup> groups = new SparseArray<>();
        for (JunkItem item : items) {
            ItemGroup group = groups.get(item.type);
            if (group == null) {
                group = new ItemGroup(item.type, context.getString(titleOf(item.type)));
                groups.put(item.type, group);
            }
            group.entries.add(new ItemEntry(item));
        }
        return groups;
    }

    static int titleOf(int type) {
        switch (type) {
            case JunkItem.TYPE_CACHE:
                return R.string.fa_junk_cache;
            case JunkItem.TYPE_RESIDUAL:
                return R.string.fa_junk_residual;
            case JunkItem.TYPE_APK:
                return R.string.fa_junk_apk;
            default:
                return R.string.fa_junk_ad;
        }
    }

    @Override
    public void onDestroy() {
        canceled = true;
        mainHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
