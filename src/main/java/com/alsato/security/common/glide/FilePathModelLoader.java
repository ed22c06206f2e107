/*
 * Opens a file named by a path string as a stream for Glide. buildLoadData wraps each
 * FilePathModel, which is also its cache key, in a FilePathFetcher that copies the path at
 * construction; loadData resolves the path through FileResolver, opens a PathInputStream on the
 * absolute path and hands it to the callback.
 */
package com.alsato.security.common.glide;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;

import fileaccess.FileResolver;
import fileaccess.PathInputStream;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;

public final class FilePathModelLoader implements ModelLoader<FilePathModelLoader.FilePathModel, InputStream> {

    @Override
    public boolean handles(@NonNull FilePathModel filePathModel) {
        return true;
    }

    @Nullable
    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(@NonNull FilePathModel model, int width, int height, @NonNull Options options) {
        return new ModelLoader.LoadData<>(model, new FilePathFetcher(model));
    }

    public static final class FilePathFetcher implements DataFetcher<InputStream> {

        public final String filePath;
        public PathInputStream stream;

        public FilePathFetcher(FilePathModel model) {
            // The path is read once here, so the fetcher keeps this value whatever getFilePath
            // returns later.
            this.filePath = model.getFilePath();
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
                File file = FileResolver.resolve(filePath);
                // When FileResolver.resolve returns null, no stream is opened and onDataReady
                // receives null rather than onLoadFailed being called.
                stream = file == null ? null : new PathInputStream(file.getAbsolutePath());
                callback.onDataReady(stream);

            } catch (FileNotFoundException e) {
                // A FileNotFoundException from resolving or opening is printed and reported as a
                // load failure; cleanup then gets the stream value left from before the throw.
                e.printStackTrace();
                callback.onLoadFailed(e);
            }
        }
    }

    public interface FilePathModel extends Key {

        String getFilePath();
    }

    public static final class FilePathLoaderFactory implements ModelLoaderFactory<FilePathModel, InputStream> {

        @NonNull
        @Override
        public ModelLoader<FilePathModel, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new FilePathModelLoader();
        }

        @Override
        public void teardown() {
        }
    }
}
