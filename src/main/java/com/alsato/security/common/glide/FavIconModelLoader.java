package com.alsato.security.common.glide;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import b0.f_2;
import b0.i_2;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;

import common.AppHandlers;

import favicon.FavIconDao;

import h0.o_2;
import h0.p_2;
import h0.s_2;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public final class FavIconModelLoader implements o_2<FavIconModelLoader.FavIconInfo, InputStream> {

    /**
     * One FavIconDao per loader, created in the constructor and shared by every fetcher the loader
     * builds.
     */
    public final FavIconDao iconSource;

    public FavIconModelLoader(Application application) {
        this.iconSource = new FavIconDao(application, 1);
    }

    @Override
    public boolean a(@NonNull FavIconInfo favIconInfo) {
        return true;
    }

    @Nullable
    @Override
    public o_2.a_2<InputStream> b(@NonNull FavIconInfo favIconInfo, int width, int height, @NonNull i_2 options) {
        // The fetcher is given the loader's FavIconDao instead of opening its own.
        return new o_2.a_2<>(favIconInfo, new FavIconFetcher(iconSource, favIconInfo));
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

        /**
         * stream is set only when stored bytes were found.
         */
        @Override
        public void cleanup() {
            com.google.ads.mediation.unity.b.k(stream);
        }

        @Override
        public void cancel() {

        }

        @NonNull
        @Override
        public b0.a_2 getDataSource() {
            return b0.a_2.LOCAL;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataFetcher.DataCallback<? super InputStream> callback) {
            if (model != null) {
                // The stored bytes are streamed as-is, so the decoder sees exactly what was saved
                // for this id.
                byte[] favIconBitmapBytes = iconSource.getFavIconBytes(model.getFavIconId());
                if (favIconBitmapBytes == null) {
                    // No bytes for the id counts as a failed load, not as an empty image.
                    callback.onLoadFailed(new Exception("favIconBitmapBytes is null"));
                } else {
                    stream = new ByteArrayInputStream(favIconBitmapBytes);
                    callback.onDataReady(stream);
                }
            } else {
                callback.onLoadFailed(new Exception("mDBFavIconInfo is null"));
            }
        }
    }

    /**
     * Implementations supply the id used to look up stored icon bytes.
     */
    public interface FavIconInfo extends f_2 {

        long getFavIconId();
    }

    public static final class FavIconLoaderFactory implements p_2<FavIconInfo, InputStream> {

        @NonNull
        @Override
        public o_2<FavIconInfo, InputStream> b(@NonNull s_2 multiFactory) {
            // Each factory call builds a new loader and with it a new FavIconDao.
            return new FavIconModelLoader(AppHandlers.application);
        }
    }
}
