package com.alsato.security.common.glide;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

import asynctask.BaseAsyncTask;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.alsato.security.main.ui.activity.developer.DeveloperActivity;

import common.Logger2;

import java.io.InputStream;

import glidemodel.ApkFileModel;
import glidemodel.AppPackageModel;

import w0.i_2;
import w0.m_2;

public final class AlsaToGlideModule extends q0.a_2 {

    public static final Logger2 LOG = new Logger2("AlsaToGlideModule");

    @Override
    public final void b(@NonNull Context context, @NonNull Glide glide, Registry registry) {
        // Each model type gets its own factory that yields an InputStream. Adding a model type
        // needs a line here.
        registry.d(ApkFileModel.class, InputStream.class, new ApkIconModelLoader.ApkIconLoaderFactory());
        registry.d(AppPackageModel.class, InputStream.class, new AppIconModelLoader.AppIconLoaderFactory());

        registry.d(FavIconModelLoader.FavIconInfo.class, InputStream.class, new FavIconModelLoader.FavIconLoaderFactory());

        registry.d(FilePathModelLoader.FilePathModel.class, InputStream.class, new FilePathModelLoader.FilePathLoaderFactory());
    }

    public static final class ClearGlideCacheTask extends BaseAsyncTask {

        /**
         * Holds the application context rather than the activity, so a running task keeps no
         * reference to DeveloperActivity.
         */
        @SuppressLint("StaticFieldLeak")
        public final Context mAppContext;

        public ClearGlideCacheTask(DeveloperActivity activity) {
            mAppContext = activity.getApplicationContext();
        }

        @Override
        public Object runInBackground(Object[] params) {
            // Glide is fetched before the m_2.h() check, which throws IllegalArgumentException
            // when it fails.
            Glide glide = Glide.get(mAppContext);
            if (!m_2.h()) {
                throw new IllegalArgumentException("You must call this method on a background thread");
            }
            glide.c.f.a().clear();

            LOG.info("Clear glide disk cache");
            return null;
        }

        @Override
        public void onPostRun(Object result) {
            // The memory side is cleared here; the disk cache was cleared in runInBackground.
            Glide glide = Glide.get(mAppContext);
            m_2.a();
            ((i_2) glide.e).e(0L);
            glide.d.b();
            glide.g.b();

            LOG.info("Clear glide memory cache");
        }
    }
}
