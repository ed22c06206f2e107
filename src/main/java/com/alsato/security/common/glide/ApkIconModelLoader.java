/*
 * Loads the icon of an APK archive on disk for Glide and delivers it as PNG bytes. The factory
 * builds a loader, buildLoadData pairs each ApkFileModel with a new ApkIconFetcher, and loadData
 * parses the archive through the package manager, renders its icon to a bitmap, compresses it and
 * hands the stream to Glide's callback. The fetcher keeps that stream so cleanup can release it
 * once Glide is done.
 */
package com.alsato.security.common.glide;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;

import common.AppHandlers;
import logging.Logger2;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import glidemodel.ApkFileModel;

public final class ApkIconModelLoader implements ModelLoader<ApkFileModel, InputStream> {

    // Forces the logger class to initialize.
    static {
        String tagPrefix = Logger2.tagPrefix;
    }

    @Override
    public boolean handles(@NonNull ApkFileModel apkFileModel) {
        // Accepts every ApkFileModel; the path is first checked in loadData.
        return true;
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(@NonNull ApkFileModel model, int width, int height, @NonNull Options options) {
        // The model itself is the cache key, so two models that compare equal share one cached
        // icon.
        return new ModelLoader.LoadData<>(model, new ApkIconFetcher(model));
    }

    public static final class ApkIconFetcher implements DataFetcher<InputStream> {

        public final ApkFileModel model;
        /**
         * Null until loadData succeeds; kept so cleanup can pass it to b.k.
         */
        public ByteArrayInputStream stream;

        public ApkIconFetcher(ApkFileModel model) {
            this.model = model;
        }

        @NonNull
        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @Override
        public void cleanup() {
            com.google.ads.mediation.unity.b.k(stream);
        }

        @Override
        public void cancel() {

        }

        @NonNull
        @Override
        public com.bumptech.glide.load.DataSource getDataSource() {
            return com.bumptech.glide.load.DataSource.LOCAL;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataFetcher.DataCallback<? super InputStream> callback) {
            Context context = AppHandlers.application.getApplicationContext();
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = null;
            try {
                // Flags 0 ask for basic package data only; a null result means the file could not
                // be parsed as a package and is reported as NameNotFoundException carrying the
                // path.
                packageInfo = packageManager.getPackageArchiveInfo(model.getPath(), 0);
                if (packageInfo == null) {
                    throw new PackageManager.NameNotFoundException("Path: " + model.getPath());
                }
                // getApplicationIcon reads resources from these source paths, which for an archive
                // that is not installed must point at the file itself.
                packageInfo.applicationInfo.sourceDir = model.getPath();
                packageInfo.applicationInfo.publicSourceDir = model.getPath();

                Drawable drawable = packageManager.getApplicationIcon(packageInfo.applicationInfo);
                Bitmap bitmap;
                // A BitmapDrawable's bitmap is reused; any other drawable is drawn into a new
                // ARGB_8888 bitmap of its intrinsic size, e.g. 108 by 108 gives a 108 by 108
                // bitmap. Only NameNotFoundException reaches onLoadFailed; other exceptions, such
                // as createBitmap rejecting a non-positive size, propagate out of loadData.
                if (drawable instanceof BitmapDrawable) {
                    bitmap = ((BitmapDrawable) drawable).getBitmap();
                } else {
                    bitmap = Bitmap.createBitmap(
                            drawable.getIntrinsicWidth(),
                            drawable.getIntrinsicHeight(),
                            Bitmap.Config.ARGB_8888
                    );
                    Canvas canvas = new Canvas(bitmap);
                    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    drawable.draw(canvas);
                }

                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // PNG is lossless, so quality 100 has no effect; the compressed bytes are held in
                // memory and wrapped in stream.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                stream = new ByteArrayInputStream(baos.toByteArray());
                callback.onDataReady(stream);

            } catch (PackageManager.NameNotFoundException e) {
                callback.onLoadFailed(e);
            }
        }
    }

    public static final class ApkIconLoaderFactory implements ModelLoaderFactory<ApkFileModel, InputStream> {

        @NonNull
        @Override
        public ModelLoader<ApkFileModel, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new ApkIconModelLoader();
        }

        @Override
        public void teardown() {
        }
    }
}
