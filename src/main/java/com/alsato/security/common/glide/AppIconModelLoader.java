/*
 * Loads the application icon of an installed package, looked up by package name, for Glide and
 * delivers it as PNG bytes. buildLoadData pairs each AppPackageModel, which also serves as the
 * cache key, with a new AppIconFetcher; loadData asks the package manager for the icon, flattens
 * it to a bitmap, compresses it and passes the stream to Glide's callback.
 */
package com.alsato.security.common.glide;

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

import model.AppPackageModel;

public final class AppIconModelLoader implements ModelLoader<AppPackageModel, InputStream> {

    public static final Logger2 LOG = new Logger2("AppIconModelLoader");

    @Override
    public boolean handles(@NonNull AppPackageModel appPackageModel) {
        // Accepts every AppPackageModel; a missing package is detected only in loadData.
        return true;
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(@NonNull AppPackageModel model, int width, int height, @NonNull Options options) {
        return new ModelLoader.LoadData<>(model, new AppIconFetcher(model));
    }

    public static final class AppIconFetcher implements DataFetcher<InputStream> {

        public final AppPackageModel model;
        /**
         * Null until loadData succeeds; kept so cleanup can pass it to b.k.
         */
        public ByteArrayInputStream stream;

        public AppIconFetcher(AppPackageModel model) {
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
            try {
                // Throws NameNotFoundException when no installed package has this name; that case
                // is logged and then reported through onLoadFailed.
                Drawable drawable = AppHandlers.application.getPackageManager().getApplicationIcon(model.getPackageName());
                Bitmap bitmap;
                // BitmapDrawables are reused; others are drawn at intrinsic size into an ARGB_8888
                // bitmap, e.g. a 96 by 96 vector icon becomes a 96 by 96 bitmap. A drawable
                // without an intrinsic size makes createBitmap throw, and that exception is not
                // caught here.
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

                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // Quality 100 is ignored for lossless PNG; the bytes stay in memory until cleanup.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                stream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
                callback.onDataReady(stream);
            } catch (PackageManager.NameNotFoundException e) {
                LOG.error(null, e);
                callback.onLoadFailed(e);
            }
        }
    }

    public static final class AppIconLoaderFactory implements ModelLoaderFactory<AppPackageModel, InputStream> {

        @NonNull
        @Override
        public ModelLoader<AppPackageModel, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new AppIconModelLoader();
        }

        @Override
        public void teardown() {
        }
    }
}
