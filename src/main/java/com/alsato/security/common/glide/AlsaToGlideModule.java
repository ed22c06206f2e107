/*
 * Registers four custom Glide loaders that turn app models into InputStreams, and provides a task
 * that empties Glide's caches. registerComponents appends one factory per model type: APK files,
 * installed app packages, favicon records and file paths. ClearGlideCacheTask clears the disk
 * cache in runInBackground and the memory, bitmap-pool and array-pool caches in onPostRun, each
 * step guarded by a thread check.
 */
package com.alsato.security.common.glide;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

import asynctask.BaseAsyncTask;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.alsato.security.main.ui.activity.developer.DeveloperActivity;

import logging.Logger2;

import java.io.InputStream;

import glidemodel.ApkFileModel;
import model.AppPackageModel;

import com.bumptech.glide.util.Util;

public final class AlsaToGlideModule extends com.bumptech.glide.module.AppGlideModule {

    public static final Logger2 LOG = new Logger2("AlsaToGlideModule");

    @Override
    public final void registerComponents(@NonNull Context context, @NonNull Glide glide, Registry registry) {
        // append places each loader after any already registered for the same model and data
        // classes, so earlier matching loaders are tried first.
        registry.append(ApkFileModel.class, InputStream.class, new ApkIconModelLoader.ApkIconLoaderFactory());
        registry.append(AppPackageModel.class, InputStream.class, new AppIconModelLoader.AppIconLoaderFactory());

        registry.append(FavIconModelLoader.FavIconInfo.class, InputStream.class, new FavIconModelLoader.FavIconLoaderFactory());

        registry.append(FilePathModelLoader.FilePathModel.class, InputStream.class, new FilePathModelLoader.FilePathLoaderFactory());
    }

    public static final class ClearGlideCacheTask extends BaseAsyncTask {

        /**
         * Only the application context is stored, never the activity, so the task does not keep
         * the activity alive.
         */
        @SuppressLint("StaticFieldLeak")
        public final Context mAppContext;

        public ClearGlideCacheTask(DeveloperActivity activity) {
            mAppContext = activity.getApplicationContext();
        }

        @Override
        public Object runInBackground(Object[] params) {
            Glide glide = Glide.get(mAppContext);
            // clearDiskCache must not run on the main thread; this check throws
            // IllegalArgumentException first, leaving the disk cache untouched.
            if (!Util.isOnBackgroundThread()) {
                throw new IllegalArgumentException("You must call this method on a background thread");
            }
            glide.clearDiskCache();

            LOG.info("Clear glide disk cache");
            return null;
        }

        @Override
        public void onPostRun(Object result) {
            Glide glide = Glide.get(mAppContext);
            // Glide's memory caches must be cleared on the main thread; assertMainThread throws
            // otherwise, before any clearing.
            Util.assertMainThread();
            glide.clearMemory();
            glide.getBitmapPool().clearMemory();
            glide.getArrayPool().clearMemory();

            LOG.info("Clear glide memory cache");
        }
    }
}
