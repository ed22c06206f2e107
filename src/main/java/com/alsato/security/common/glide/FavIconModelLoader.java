/*
 * Serves favicon images read through FavIconDao to Glide as raw byte streams. Each loader built by
 * FavIconLoaderFactory opens one FavIconDao on the application and shares it with every
 * FavIconFetcher it creates; a fetcher looks up the bytes by the model's favicon id and wraps them
 * without decoding. FavIconInfo extends Glide's Key so each model can act as its own cache key.
 */
package com.alsato.security.common.glide;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;

import common.AppHandlers;

import favicon.FavIconDao;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public final class FavIconModelLoader implements ModelLoader<FavIconModelLoader.FavIconInfo, InputStream> {

    /**
     * One DAO per loader instance, handed to every fetcher that loader builds.
     */
    public final FavIconDao iconSource;

    public FavIconModelLoader(Application application) {
        this.iconSource = new FavIconDao(application, 1);
    }

    @Override
    public boolean handles(@NonNull FavIconInfo favIconInfo) {
        return true;
    }

    @Nullable
    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(@NonNull FavIconInfo favIconInfo, int width, int height, @NonNull Options options) {
        return new ModelLoader.LoadData<>(favIconInfo, new FavIconFetcher(iconSource, favIconInfo));
    }

    public static final class FavIconFetcher implements DataFetcher<InputStream> {

        public final FavIconDao iconSource;
        public final FavIconInfo model;
        public ByteArrayInputStream stream;

        public FavIconFetcher(FavIconDao iconSource, FavIconInfo model) {
            this.iconSource = iconSource;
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
            // A null model fails the load instead of throwing, and a null byte array for the id
            // fails it as well.
            if (model != null) {
                byte[] favIconBitmapBytes = iconSource.getFavIconBytes(model.getFavIconId());
                if (favIconBitmapBytes == null) {
                    callback.onLoadFailed(new Exception("favIconBitmapBytes is null"));
                } else {
                    // The stored bytes are passed on unchanged; Glide's decoders work out their
                    // image format.
                    stream = new ByteArrayInputStream(favIconBitmapBytes);
                    callback.onDataReady(stream);
                }
            } else {
                callback.onLoadFailed(new Exception("mDBFavIconInfo is null"));
            }
        }
    }

    /**
     * Models must be Glide Keys because buildLoadData uses the model as the cache key, so equal
     * models share cached images.
     */
    public interface FavIconInfo extends Key {

        long getFavIconId();
    }

    public static final class FavIconLoaderFactory implements ModelLoaderFactory<FavIconInfo, InputStream> {

        @NonNull
        @Override
        public ModelLoader<FavIconInfo, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new FavIconModelLoader(AppHandlers.application);
        }

        @Override
        public void teardown() {
        }
    }
}
